/*
 * Drives the profile form through the account service, with a token and language read once at
 * construction, after which the view is asked to clear its profile. Country choices, the user's
 * stored data and the edited fields each travel in their own asynchronous request. The view must
 * also be a Context, because preferences and string resources are read through it. Every failure
 * path ends in showFailure, so the user sees the same general error text whatever went wrong.
 */
package com.en45.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.CountriesViewModel;
import com.en45.android.Api.ViewModels.CountryModel;
import com.en45.android.Api.ViewModels.UserInformationViewModel;
import com.en45.android.R;
import com.en45.android.contract.AccountService;
import com.en45.android.contract.AddressEditor;
import com.en45.android.contract.ProfileView;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile presenter: the countries are loaded first, then the user's profile is shown over them;
 * the form is saved through the account service.
 */
public class ProfilePresenter implements AddressEditor {
    ProfileView view;
    AccountService repository;
    String token;
    String language;

    public ProfilePresenter(ProfileView view) {
        this.view = view;
        repository = new com.en45.android.service.AccountService();
        SharedPreferences sharedPref = ((Context) view).getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE);
        // Missing values fall back to "nothing", so the header then reads "bearer nothing".
        token = "bearer " + sharedPref.getString("token", "nothing");
        language = sharedPref.getString("lang", "nothing");
        view.clearProfile();
    }

    @Override
    public void openAddressEditor() {
        repository.fetchCountries(token, language, new Callback<CountriesViewModel>() {
            @Override
            public void onResponse(Call<CountriesViewModel> call, Response<CountriesViewModel> response) {
                if (!response.isSuccessful() || !response.body().getStatus().equals("0")) {
                    showFailure();
                    return;
                }
                // Position 0 of the country spinner is the no-choice entry.
                ArrayList<String> countries = new ArrayList<>();
                // The label comes from the profile_country string, so the first country from the
                // server lands at index 1.
                countries.add(((Context) view).getResources().getString(R.string.profile_country));
                // Only the names are kept, in the server's order.
                for (CountryModel country : response.body().getCountry())
                    countries.add(country.getName());
                view.showSuggestions(countries);
            }

            @Override
            public void onFailure(Call<CountriesViewModel> call, Throwable t) {
                showFailure();
            }
        });
    }

    @Override
    public void closeAddressEditor() {
        repository.fetchUserInformation(token, language, new Callback<UserInformationViewModel>() {
            @Override
            public void onResponse(Call<UserInformationViewModel> call, Response<UserInformationViewModel> response) {
                // Status "0" hands the whole body to the view; anything else shows the general
                // error.
                if (response.isSuccessful() && response.body().getStatus().equals("0"))
                    view.showProfile(response.body());
                else
                    showFailure();
            }

            @Override
            public void onFailure(Call<UserInformationViewModel> call, Throwable t) {
                showFailure();
            }
        });
    }

    @Override
    public void saveAddress(String firstName, String email, String mobile, String day, String month, String year, Integer gender, String country) {
        repository.updateAccount(token, language, firstName, email, mobile, day, month, year, gender, country, new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                // On any HTTP success the server's message is shown through showError without
                // checking the status, so both accepted and rejected saves show their message.
                if (response.isSuccessful())
                    view.showError(response.body().getMessage());
                else
                    showFailure();
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                showFailure();
            }
        });
    }

    /**
     * Reads the general error text through the view as a Context and shows it with showError.
     */
    void showFailure() {
        view.showError(((Context) view).getResources().getString(R.string.setting_errormessage));
    }
}
