/*
 * Five strings for the change-password screen's title, its three password fields and its main
 * button. Only getters exist, so the values are null until code in this package or reflection
 * fills them.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateChangePasswordModel
{
    String title;
    String oldPassword;
    String newPassword;
    String confirmPassword;
    String primaryButton;

    public String getTitle()
    {
        return title;
    }

    public String getOldPassword()
    {
        return oldPassword;
    }

    public String getNewPassword()
    {
        return newPassword;
    }

    public String getConfirmPassword()
    {
        return confirmPassword;
    }

    public String getPrimaryButton()
    {
        return primaryButton;
    }
}
