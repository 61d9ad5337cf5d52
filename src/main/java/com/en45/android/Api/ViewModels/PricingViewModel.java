/*
 * Adds a list of PricingModel options to the members of BaseViewModel; the constructor and setter
 * keep the caller's list object itself rather than a copy.
 */
package com.en45.android.Api.ViewModels;

import java.util.List;

public class PricingViewModel extends BaseViewModel {

    List<PricingModel> pricingModel;

    public PricingViewModel(List<PricingModel> pricingModel) {
        this.pricingModel = pricingModel;
    }

    public List<PricingModel> getPricingModel() {
        return pricingModel;
    }

    public void setPricingModel(List<PricingModel> pricingModel) {
        this.pricingModel = pricingModel;
    }
}
