/*
 * Aggregates one String and thirteen model objects into a single instance that extends
 * BaseViewModel, so one object carries every group of values together. The constructor stores each
 * reference as passed, and the getters hand back those same objects. A change made through a
 * returned model, for example setTitle1 on the result of getReport, is therefore seen by every
 * holder of this instance. Setters replace a whole group at once. Nothing is checked for null, so
 * a group left null at construction comes back as null until a setter replaces it.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationTranslateViewModel extends BaseViewModel
{
    /**
     * Takes fourteen parameters by position. Only mainCours and trainingCours share a declared
     * type, ApplicationTranslateCoursModel, so passing them in swapped order compiles and stores
     * each under the other field. Passing the same object for both makes getMainCours and
     * getTrainingCours return one shared instance, so an edit through either getter shows up in
     * both.
     */
    public ApplicationTranslateViewModel(String direction, ApplicationTranslateAccountModel account, ApplicationTranslateSettingModel setting,
                                         ApplicationTranslateProfileModel profile, ApplicationTranslatePricingModel pricing,
                                         ApplicationTranslateChangePasswordModel changePassword, ApplicationTranslateSupportModel support,
                                         ApplicationTranslateAffiliateModel affiliate, ApplicationTranslateReportModel report,
                                         ApplicationTranslateCoursModel mainCours, ApplicationTranslateCoursModel trainingCours,
                                         ApplicationTranslateLevelModel level,
                                         ApplicationTranslateSchoolModel school,
                                         ApplicationTranslateWarmupModel warmap)
    {
        this.direction = direction;
        this.account = account;
        this.setting = setting;
        this.profile = profile;
        this.pricing = pricing;
        this.changePassword = changePassword;
        this.support = support;
        this.affiliate = affiliate;
        this.report = report;

        // These last five assignments follow the first nine after a blank line, but all fourteen
        // are independent and their order has no effect.
        this.mainCours = mainCours;
        this.trainingCours = trainingCours;
        this.level = level;
        this.school = school;
        this.warmap = warmap;
    }

    /**
     * direction is the only plain String here. The other thirteen fields hold the very model
     * objects passed in, not copies of them.
     */
    String direction;
    ApplicationTranslateAccountModel account;
    ApplicationTranslateSettingModel setting;
    ApplicationTranslateProfileModel profile;
    ApplicationTranslatePricingModel pricing;
    ApplicationTranslateChangePasswordModel changePassword;
    ApplicationTranslateSupportModel support;
    ApplicationTranslateAffiliateModel affiliate;
    ApplicationTranslateReportModel report;
    ApplicationTranslateCoursModel mainCours;
    ApplicationTranslateCoursModel trainingCours;
    ApplicationTranslateLevelModel level;
    ApplicationTranslateSchoolModel school;
    ApplicationTranslateWarmupModel warmap;

    /**
     * Each getter returns the stored reference, so a caller can modify a nested model in place
     * without calling any setter on this class.
     */
    public ApplicationTranslateAccountModel getAccount()
    {
        return account;
    }

    public ApplicationTranslateAffiliateModel getAffiliate()
    {
        return affiliate;
    }

    public ApplicationTranslateChangePasswordModel getChangePassword()
    {
        return changePassword;
    }

    public String getDirection()
    {
        return direction;
    }

    public ApplicationTranslateLevelModel getLevel()
    {
        return level;
    }

    public ApplicationTranslateCoursModel getMainCours()
    {
        return mainCours;
    }

    public ApplicationTranslatePricingModel getPricing()
    {
        return pricing;
    }

    public ApplicationTranslateProfileModel getProfile()
    {
        return profile;
    }

    public ApplicationTranslateReportModel getReport()
    {
        return report;
    }

    public ApplicationTranslateSchoolModel getSchool()
    {
        return school;
    }

    public ApplicationTranslateSettingModel getSetting()
    {
        return setting;
    }

    public ApplicationTranslateSupportModel getSupport()
    {
        return support;
    }

    public ApplicationTranslateCoursModel getTrainingCours()
    {
        return trainingCours;
    }

    public ApplicationTranslateWarmupModel getWarmap()
    {
        return warmap;
    }

    /**
     * Each setter replaces one reference outright and leaves the previously stored object
     * unchanged for any other code that still holds it.
     */
    public void setAccount(ApplicationTranslateAccountModel account)
    {
        this.account = account;
    }

    public void setAffiliate(ApplicationTranslateAffiliateModel affiliate)
    {
        this.affiliate = affiliate;
    }

    public void setChangePassword(ApplicationTranslateChangePasswordModel changePassword)
    {
        this.changePassword = changePassword;
    }

    public void setDirection(String direction)
    {
        this.direction = direction;
    }

    public void setLevel(ApplicationTranslateLevelModel level)
    {
        this.level = level;
    }

    public void setMainCours(ApplicationTranslateCoursModel mainCours)
    {
        this.mainCours = mainCours;
    }

    public void setPricing(ApplicationTranslatePricingModel pricing)
    {
        this.pricing = pricing;
    }

    public void setProfile(ApplicationTranslateProfileModel profile)
    {
        this.profile = profile;
    }

    public void setReport(ApplicationTranslateReportModel report)
    {
        this.report = report;
    }

    public void setSchool(ApplicationTranslateSchoolModel school)
    {
        this.school = school;
    }

    public void setSetting(ApplicationTranslateSettingModel setting)
    {
        this.setting = setting;
    }

    public void setSupport(ApplicationTranslateSupportModel support)
    {
        this.support = support;
    }

    public void setTrainingCours(ApplicationTranslateCoursModel trainingCours)
    {
        this.trainingCours = trainingCours;
    }

    public void setWarmap(ApplicationTranslateWarmupModel warmap)
    {
        this.warmap = warmap;
    }
}
