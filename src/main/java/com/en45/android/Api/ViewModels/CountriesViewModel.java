package com.en45.android.Api.ViewModels;

import java.util.ArrayList;

/**
 * Wraps a list of CountryModel under the field name country. The list is kept and returned by
 * reference, not copied, and may be null.
 */
public class CountriesViewModel extends BaseViewModel {

    ArrayList<CountryModel> country;

    public CountriesViewModel(ArrayList<CountryModel> country) {
        this.country = country;
    }

    public ArrayList<CountryModel> getCountry() {
        return country;
    }

    public void setCountry(ArrayList<CountryModel> country) {
        this.country = country;
    }

}
