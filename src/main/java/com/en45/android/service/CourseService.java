/*
 * sendFeedback sends the language, email, mobile and register type through the UserService
 * findUserByName request and relays the Retrofit response or failure to the callback unchanged. It
 * returns once the call is enqueued.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseService implements com.en45.android.contract.FeedbackService {
    @Override
    public void sendFeedback(String language, String email, String mobile, String registerType, final Callback<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        // This is the same request ProfileService.login makes with the same four values.
        api.findUserByName(language, email, mobile, registerType).enqueue(new Callback<BaseViewModel>() {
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
