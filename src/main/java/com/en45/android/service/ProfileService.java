/*
 * login sends the language, email, mobile and type through UserService findUserByName and relays
 * the Retrofit response or failure to the callback as received. It returns before the response
 * arrives.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileService implements com.en45.android.contract.LoginService {

    @Override
    public void login(String language, String email, String mobile, String type, final Callback<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        // CourseService.sendFeedback makes this same request, so a change to the request affects
        // both.
        api.findUserByName(language, email, mobile, type).enqueue(new Callback<BaseViewModel>() {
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
