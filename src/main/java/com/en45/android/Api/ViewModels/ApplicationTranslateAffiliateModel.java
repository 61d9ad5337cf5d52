/*
 * Four strings for the affiliate screen, exposed only through getters; they stay null until code
 * in this package or reflection assigns them.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateAffiliateModel
{
    String title;
    String inviteCode;
    String share;
    String activation;

    public String getTitle()
    {
        return title;
    }

    public String getInviteCode()
    {
        return inviteCode;
    }

    public String getShare()
    {
        return share;
    }

    public String getActivation()
    {
        return activation;
    }
}
