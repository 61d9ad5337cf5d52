/*
 * Wraps a list of ApplicationAffiliateActivityModel rows as a BaseViewModel subtype.
 */
package com.en45.android.Api.ViewModels;

import java.util.List;

public class ApplicationAffiliateActivityViewModel extends BaseViewModel {

    /**
     * Stores the given list reference as is, without copying, so later changes to that list show
     * through getAffiliateActivity; null is kept as null.
     */
    public ApplicationAffiliateActivityViewModel(List<ApplicationAffiliateActivityModel> affiliateActivity) {
        this.affiliateActivity = affiliateActivity;
    }

    public List<ApplicationAffiliateActivityModel> getAffiliateActivity() {
        return affiliateActivity;
    }

    public void setAffiliateActivity(List<ApplicationAffiliateActivityModel> affiliateActivity) {
        this.affiliateActivity = affiliateActivity;
    }

    List<ApplicationAffiliateActivityModel> affiliateActivity;
}
