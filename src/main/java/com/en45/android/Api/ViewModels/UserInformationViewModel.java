/*
 * Pairs one UserInformation with the members of BaseViewModel; with no constructor, userInfo is
 * null until setUserInfo is called.
 */
package com.en45.android.Api.ViewModels;

public class UserInformationViewModel extends BaseViewModel {

    UserInformation userInfo;

    public UserInformation getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInformation userInfo) {
        this.userInfo = userInfo;
    }
}
