/*
 * Holds ten independent String values. All of them are filled at once through the positional
 * constructor, and each is later read or replaced through its matching getter and setter. Nothing
 * is validated, derived or shared between instances, so every accessor reads or writes exactly one
 * field and the calls may come in any order. The fields have package access, so other classes in
 * com.en45.android.Api.ViewModels can also read and assign them directly without going through the
 * setters.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateRegisterModel
{
    /**
     * All ten parameters are Strings taken by position, so two arguments passed in swapped order,
     * such as fullName and userName, still compile and are stored under each other's names. Null
     * is accepted for any of them. Because this is the only declared constructor, Java generates
     * no no-argument constructor, so an instance always needs all ten values up front.
     */
    public ApplicationTranslateRegisterModel(String title, String userName, String fullName, String password, String inviteCode, String primaryButton,
                                             String fullNameValidation, String passwordValidation, String passwordLenValidation,
                                             String acceptMessage)
    {
        this.title = title;
        this.userName = userName;
        this.fullName = fullName;
        this.password = password;
        this.inviteCode = inviteCode;
        this.primaryButton = primaryButton;
        this.fullNameValidation = fullNameValidation;
        this.passwordValidation = passwordValidation;
        this.passwordLenValidation = passwordLenValidation;
        this.acceptMessage = acceptMessage;
    }

    /**
     * Each field keeps whatever the constructor or a setter last stored, including null. The six
     * declared here are grouped apart from the four below only visually, since none is computed
     * from another.
     */
    String title;
    String userName;
    String fullName;
    String password;
    String inviteCode;
    String primaryButton;

    String fullNameValidation;
    String passwordValidation;
    String passwordLenValidation;
    String acceptMessage;

    /**
     * Each getter returns the stored reference unchanged, and each setter overwrites it without
     * any check. After a setter is called with null, the matching getter returns null.
     */
    public String getAcceptMessage()
    {
        return acceptMessage;
    }

    public String getFullName()
    {
        return fullName;
    }

    public String getFullNameValidation()
    {
        return fullNameValidation;
    }

    public String getInviteCode()
    {
        return inviteCode;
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

    public String getTitle()
    {
        return title;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setAcceptMessage(String acceptMessage)
    {
        this.acceptMessage = acceptMessage;
    }

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    public void setFullNameValidation(String fullNameValidation)
    {
        this.fullNameValidation = fullNameValidation;
    }

    public void setInviteCode(String inviteCode)
    {
        this.inviteCode = inviteCode;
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

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }
}
