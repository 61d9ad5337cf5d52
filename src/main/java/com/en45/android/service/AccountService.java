/*
 * Account service that sends account requests to the server through Retrofit. fetchCountries and
 * updateAccount each build their API interface from ApiClient on every call, enqueue the request,
 * and forward the response or failure to the caller's callback unchanged. fetchUserInformation
 * hands the whole request to ApplicationService. No state is kept between calls.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.CountriesViewModel;
import com.en45.android.Api.ViewModels.UserInformationViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.AppInfoService;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The contract is fully qualified because this class has the same simple name, AccountService.
 */
public class AccountService implements com.en45.android.contract.AccountService {
    @Override
    public void fetchCountries(String token, String language, final Callback<CountriesViewModel> callback) {
        // A new ApiClient and API interface are built on every call.
        AppInfoService api = new ApiClient().getClient().create(AppInfoService.class);
        api.getCountry(token, language).enqueue(new Callback<CountriesViewModel>() {
            @Override
            public void onResponse(Call<CountriesViewModel> call, Response<CountriesViewModel> result) {
                // The response is passed on whatever its status, so the caller must check
                // isSuccessful.
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<CountriesViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    /**
     * The same request as ApplicationService.fetchUserInformation.
     */
    @Override
    public void fetchUserInformation(String token, String language, final Callback<UserInformationViewModel> callback) {
        // A new ApplicationService per call; the caller's callback is passed straight through.
        new ApplicationService().fetchUserInformation(token, language, callback);
    }

    @Override
    public void updateAccount(String token, String language, String firstName, String email, String mobile, String day, String month, String year, Integer gender, String country, final Callback<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        // The fields reach saveProfile in this order; gender is the only one passed as an Integer
        // rather than a String.
        api.saveProfile(token, language, firstName, email, mobile, day, month, year, gender, country).enqueue(new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> result) {
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
