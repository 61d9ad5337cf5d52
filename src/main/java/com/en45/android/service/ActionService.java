/*
 * Sends a language, email, mobile, password and login type through the UserService login request
 * and hands the Retrofit response or failure back to the caller's callback unchanged. The call is
 * enqueued, so updateProfile returns before any result arrives.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActionService implements com.en45.android.contract.ProfileUpdateService {
    @Override
    public void updateProfile(String language, String email, String mobile, String password, String loginType, final Callback<BaseViewModel> callback) {
        // A fresh ApiClient and UserService proxy are built on every call, and nothing is cached
        // between calls.
        UserService api = new ApiClient().getClient().create(UserService.class);
        api.login(language, email, mobile, password, loginType).enqueue(new Callback<BaseViewModel>() {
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
