/*
 * Eight strings for the profile screen: a title, one for each profile field from full name to
 * country, and the main button's text. Only getters are declared, so each value is null until code
 * in this package or reflection assigns it.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateProfileModel
{
    String title;
    String fullName;
    String email;
    String mobile;
    String birthday;
    String gender;
    String country;
    String primaryButton;

    public String getTitle()
    {
        return title;
    }

    public String getFullName()
    {
        return fullName;
    }

    public String getEmail()
    {
        return email;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getBirthday()
    {
        return birthday;
    }

    public String getGender()
    {
        return gender;
    }

    public String getCountry()
    {
        return country;
    }

    public String getPrimaryButton()
    {
        return primaryButton;
    }
}
