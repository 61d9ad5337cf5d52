/*
 * Carries a single ApplicationAffiliateChargeDayModel, not a list, as a BaseViewModel subtype.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationAffiliateChargeDayViewModel extends BaseViewModel {
    /**
     * The model reference is stored without copying, so edits made through the model's setters are
     * seen by anyone holding this view model.
     */
    public ApplicationAffiliateChargeDayViewModel(ApplicationAffiliateChargeDayModel affiliateChargeDay) {
        this.affiliateChargeDay = affiliateChargeDay;
    }

    public ApplicationAffiliateChargeDayModel getAffiliateChargeDay() {
        return affiliateChargeDay;
    }

    public void setAffiliateChargeDay(ApplicationAffiliateChargeDayModel affiliateChargeDay) {
        this.affiliateChargeDay = affiliateChargeDay;
    }


    ApplicationAffiliateChargeDayModel affiliateChargeDay;
}
