/*
 * Six strings named after parts of the account log-in screen, each read through its own getter. No
 * constructor or setter is declared, so the fields stay null until code in this package or
 * reflection fills them.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateAccountModel
{
    String title;
    String userName;
    String password;
    String primaryButton;
    String forgetPassword;
    String register;

    public String getTitle()
    {
        return title;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getPassword()
    {
        return password;
    }

    public String getPrimaryButton()
    {
        return primaryButton;
    }

    public String getForgetPassword()
    {
        return forgetPassword;
    }

    public String getRegister()
    {
        return register;
    }
}
