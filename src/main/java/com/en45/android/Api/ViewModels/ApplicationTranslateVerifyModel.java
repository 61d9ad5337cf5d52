/*
 * Keeps ten String values supplied together through the constructor and then read or replaced one
 * at a time by getters and setters. There is no validation or derived state, so each accessor
 * touches one field only and the call order does not matter. Package-access fields can also be
 * read or assigned directly by other classes in the same package.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateVerifyModel
{
    /**
     * Ten positional Strings means that swapping subTitle1 and subTitle2, or mobile and email,
     * compiles and stores each under the other's field. Any argument may be null, and no
     * no-argument constructor is available.
     */
    public ApplicationTranslateVerifyModel(String title, String subTitle1, String subTitle2, String mobile, String email, String primaryButton,
                                           String defaultButton, String verifyCodeValidation, String verifyCodeMessage, String stop)
    {
        this.title = title;
        this.subTitle1 = subTitle1;
        this.subTitle2 = subTitle2;
        this.mobile = mobile;
        this.email = email;
        this.primaryButton = primaryButton;
        this.defaultButton = defaultButton;
        this.verifyCodeValidation = verifyCodeValidation;
        this.verifyCodeMessage = verifyCodeMessage;
        this.stop = stop;
    }

    String title;
    String subTitle1;
    String subTitle2;
    String mobile;
    String email;
    String primaryButton;
    String defaultButton;

    /**
     * These three are declared apart from the seven above but are handled exactly the same way,
     * each set only by the constructor or its own setter.
     */
    String verifyCodeValidation;
    String verifyCodeMessage;
    String stop;

    /**
     * The accessors are in alphabetical order. Each one only returns or overwrites one field, and
     * null is accepted.
     */
    public String getDefaultButton()
    {
        return defaultButton;
    }

    public String getEmail()
    {
        return email;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getPrimaryButton()
    {
        return primaryButton;
    }

    public String getStop()
    {
        return stop;
    }

    public String getSubTitle1()
    {
        return subTitle1;
    }

    public String getSubTitle2()
    {
        return subTitle2;
    }

    public String getTitle()
    {
        return title;
    }

    public String getVerifyCodeMessage()
    {
        return verifyCodeMessage;
    }

    public String getVerifyCodeValidation()
    {
        return verifyCodeValidation;
    }

    public void setDefaultButton(String defaultButton)
    {
        this.defaultButton = defaultButton;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setPrimaryButton(String primaryButton)
    {
        this.primaryButton = primaryButton;
    }

    public void setStop(String stop)
    {
        this.stop = stop;
    }

    public void setSubTitle1(String subTitle1)
    {
        this.subTitle1 = subTitle1;
    }

    public void setSubTitle2(String subTitle2)
    {
        this.subTitle2 = subTitle2;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setVerifyCodeMessage(String verifyCodeMessage)
    {
        this.verifyCodeMessage = verifyCodeMessage;
    }

    public void setVerifyCodeValidation(String verifyCodeValidation)
    {
        this.verifyCodeValidation = verifyCodeValidation;
    }
}
