/*
 * Stores nine String values supplied together at construction and exposes each through a getter
 * and a setter that read or overwrite one field. No method compares password with confirmPassword
 * or applies any rule to the values; the class only carries them. Its accessors can be called in
 * any order. The fields have package access, so classes in the same package may also assign them
 * directly.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateResetPasswordModel
{
    /**
     * Takes nine Strings by position. Since all share one type, an argument placed in the wrong
     * slot, for example password and confirmPassword swapped, compiles and is stored under the
     * other field. Any argument may be null. With this constructor declared, the class has no
     * no-argument constructor.
     */
    public ApplicationTranslateResetPasswordModel(String title, String subTitle, String password, String confirmPassword, String primaryButton,
                                                  String passwordValidation, String passwordLenValidation,
                                                  String confirmPasswordValidation, String checkPasswordValidation)
    {
        this.title = title;
        this.subTitle = subTitle;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.primaryButton = primaryButton;
        this.passwordValidation = passwordValidation;
        this.passwordLenValidation = passwordLenValidation;
        this.confirmPasswordValidation = confirmPasswordValidation;
        this.checkPasswordValidation = checkPasswordValidation;
    }

    /**
     * The five fields declared here and the four below are independent, and none is computed from
     * another.
     */
    String title;
    String subTitle;
    String password;
    String confirmPassword;
    String primaryButton;

    String passwordValidation;
    String passwordLenValidation;
    String confirmPasswordValidation;
    String checkPasswordValidation;

    /**
     * Each getter returns the reference last stored by the constructor or a setter, so after
     * setCheckPasswordValidation(null) this getter returns null.
     */
    public String getCheckPasswordValidation()
    {
        return checkPasswordValidation;
    }

    public String getConfirmPassword()
    {
        return confirmPassword;
    }

    public String getConfirmPasswordValidation()
    {
        return confirmPasswordValidation;
    }

    public String getPassword()
    {
        return password;
    }

    public String getPasswordLenValidation()
    {
        return passwordLenValidation;
    }

    public String getPasswordValidation()
    {
        return passwordValidation;
    }

    public String getPrimaryButton()
    {
        return primaryButton;
    }

    public String getSubTitle()
    {
        return subTitle;
    }

    public String getTitle()
    {
        return title;
    }

    public void setCheckPasswordValidation(String checkPasswordValidation)
    {
        this.checkPasswordValidation = checkPasswordValidation;
    }

    public void setConfirmPassword(String confirmPassword)
    {
        this.confirmPassword = confirmPassword;
    }

    public void setConfirmPasswordValidation(String confirmPasswordValidation)
    {
        this.confirmPasswordValidation = confirmPasswordValidation;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setPasswordLenValidation(String passwordLenValidation)
    {
        this.passwordLenValidation = passwordLenValidation;
    }

    public void setPasswordValidation(String passwordValidation)
    {
        this.passwordValidation = passwordValidation;
    }

    public void setPrimaryButton(String primaryButton)
    {
        this.primaryButton = primaryButton;
    }

    public void setSubTitle(String subTitle)
    {
        this.subTitle = subTitle;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
