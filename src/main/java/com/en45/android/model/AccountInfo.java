/*
 * Holds a user's email, first and last name and avatar address, plus a verification flag, which is
 * the one field with a public setter.
 */
package com.en45.android.model;

public class AccountInfo {
    String email;
    String firstName;
    String lastName;
    String avatarUrl;
    boolean verified;

    public AccountInfo(String email, String firstName, String lastName, String avatarUrl) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatarUrl = avatarUrl;
        // An account always starts unverified, and setVerified changes the flag afterwards.
        verified = false;
    }


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setVerified(boolean value) {
        this.verified = value;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public boolean getVerified() {
        return verified;
    }
}
