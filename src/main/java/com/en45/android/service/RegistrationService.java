package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationService implements com.en45.android.contract.UserRegistrationService {

    @Override
    public void registerUser(String username, String firstName,
                             String lastName, String email,
                             String sex, String mobile,
                             String language,
                             Boolean emailConfirmed,
                             final Callback<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        // A fixed "0" is always sent after mobile, so callers cannot set that field.
        // emailConfirmed may be null and is passed through unchanged.
        api.register(username, firstName, lastName, email, sex, mobile, "0", language, emailConfirmed).enqueue(new Callback<BaseViewModel>() {
            // Both overloads forward to callback, so a Throwable reaches the caller as well as a
            // result.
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
