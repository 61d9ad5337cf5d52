/*
 * Wraps one ApplicationVersion in a BaseViewModel subclass. The constructor and setter accept
 * null, in which case getVersion returns null.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationVersionViewModel extends BaseViewModel {
    ApplicationVersion version;

    public ApplicationVersionViewModel(ApplicationVersion version) {
        this.version = version;
    }

    public ApplicationVersion getVersion() {
        return version;
    }

    public void setVersion(ApplicationVersion version) {
        this.version = version;
    }
}
