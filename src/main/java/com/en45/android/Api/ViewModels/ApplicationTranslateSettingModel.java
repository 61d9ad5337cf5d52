/*
 * Holds twenty-three String values that are all supplied to a single positional constructor.
 * Afterwards each is read or replaced through its own getter and setter. The class performs no
 * validation, formatting or derivation, keeps no state beyond these fields, and imposes no order
 * on accessor calls. Because the fields have package access, code elsewhere in the same package
 * can read or assign them without the accessors, so a setter is not the only way a value can
 * change.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateSettingModel
{
    /**
     * Twenty-three positional Strings make call sites easy to misalign. Leaving out one argument,
     * say shareMessage, fails to compile only because the count changes. Swapping two neighbours
     * such as updateMessage and updateMessage2 compiles and stores each under the other's name.
     * Null is accepted for every parameter. This is the only declared constructor, so there is no
     * no-argument constructor, and an instance cannot be created without supplying all
     * twenty-three values.
     */
    public ApplicationTranslateSettingModel(String setting, String remainingTime, String profile, String report, String pricing, String affiliate,
                                            String changePassword, String support, String close, String closeMessage, String duplicateUser, String errorMessage,
                                            String googlePlay, String lesson, String loading, String ok, String rateMessage, String share, String shareMessage,
                                            String tryAgain, String update, String updateMessage, String updateMessage2)
    {
        // The assignments mirror the parameter list one for one. A new field has to be added to
        // the parameter list, this block and the accessors together. If the assignment is missing,
        // the new field stays null after construction.
        this.setting = setting;
        this.remainingTime = remainingTime;
        this.profile = profile;
        this.report = report;
        this.pricing = pricing;
        this.affiliate = affiliate;
        this.changePassword = changePassword;
        this.support = support;
        this.close = close;
        this.closeMessage = closeMessage;
        this.duplicateUser = duplicateUser;
        this.errorMessage = errorMessage;
        this.googlePlay = googlePlay;
        this.lesson =lesson;
        this.loading = loading;
        this.ok = ok;
        this.rateMessage = rateMessage;
        this.share = share;
        this.shareMessage = shareMessage;
        this.tryAgain =tryAgain;
        this.update = update;
        this.updateMessage = updateMessage;
        this.updateMessage2 = updateMessage2;
    }

    /**
     * These fields hold exactly the arguments passed in. No default value is substituted for null.
     */
    String setting;
    String remainingTime;
    String profile;
    String report;
    String pricing;
    String affiliate;
    String changePassword;
    String support;
    String close;
    String closeMessage;
    String duplicateUser;
    String errorMessage;
    String googlePlay;
    String lesson;
    String loading;
    String ok;
    String rateMessage;
    String share;
    String shareMessage;
    String tryAgain;
    String update;
    String updateMessage;
    String updateMessage2;

    /**
     * The getters are listed alphabetically, not in constructor order. Each returns the stored
     * reference as it is.
     */
    public String getAffiliate()
    {
        return affiliate;
    }

    public String getChangePassword()
    {
        return changePassword;
    }

    public String getClose()
    {
        return close;
    }

    public String getCloseMessage()
    {
        return closeMessage;
    }

    public String getDuplicateUser()
    {
        return duplicateUser;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public String getGooglePlay()
    {
        return googlePlay;
    }

    public String getLesson()
    {
        return lesson;
    }

    public String getLoading()
    {
        return loading;
    }

    public String getOk()
    {
        return ok;
    }

    public String getPricing()
    {
        return pricing;
    }

    public String getProfile()
    {
        return profile;
    }

    public String getRateMessage()
    {
        return rateMessage;
    }

    public String getRemainingTime()
    {
        return remainingTime;
    }

    public String getReport()
    {
        return report;
    }

    public String getSetting()
    {
        return setting;
    }

    public String getShare()
    {
        return share;
    }

    public String getShareMessage()
    {
        return shareMessage;
    }

    public String getSupport()
    {
        return support;
    }

    public String getTryAgain()
    {
        return tryAgain;
    }

    public String getUpdate()
    {
        return update;
    }

    public String getUpdateMessage()
    {
        return updateMessage;
    }

    /**
     * This getter returns its own field, which is independent of updateMessage; the class never
     * combines the two.
     */
    public String getUpdateMessage2()
    {
        return updateMessage2;
    }

    /**
     * The setters follow the same alphabetical order and overwrite their field unconditionally.
     * Calling one with null therefore clears the value the constructor set.
     */
    public void setAffiliate(String affiliate)
    {
        this.affiliate = affiliate;
    }

    public void setChangePassword(String changePassword)
    {
        this.changePassword = changePassword;
    }

    public void setClose(String close)
    {
        this.close = close;
    }

    public void setCloseMessage(String closeMessage)
    {
        this.closeMessage = closeMessage;
    }

    public void setDuplicateUser(String duplicateUser)
    {
        this.duplicateUser = duplicateUser;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setGooglePlay(String googlePlay)
    {
        this.googlePlay = googlePlay;
    }

    public void setLesson(String lesson)
    {
        this.lesson = lesson;
    }

    public void setLoading(String loading)
    {
        this.loading = loading;
    }

    public void setOk(String ok)
    {
        this.ok = ok;
    }

    public void setPricing(String pricing)
    {
        this.pricing = pricing;
    }

    public void setProfile(String profile)
    {
        this.profile = profile;
    }

    public void setRateMessage(String rateMessage)
    {
        this.rateMessage = rateMessage;
    }

    public void setRemainingTime(String remainingTime)
    {
        this.remainingTime = remainingTime;
    }

    public void setReport(String report)
    {
        this.report = report;
    }

    public void setSetting(String setting)
    {
        this.setting = setting;
    }

    public void setShare(String share)
    {
        this.share = share;
    }

    public void setShareMessage(String shareMessage)
    {
        this.shareMessage = shareMessage;
    }

    public void setSupport(String support)
    {
        this.support = support;
    }

    public void setTryAgain(String tryAgain)
    {
        this.tryAgain = tryAgain;
    }

    public void setUpdate(String update)
    {
        this.update = update;
    }

    public void setUpdateMessage(String updateMessage)
    {
        this.updateMessage = updateMessage;
    }

    public void setUpdateMessage2(String updateMessage2)
    {
        this.updateMessage2 = updateMessage2;
    }
}
