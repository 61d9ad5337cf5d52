/*
 * verifyAccount sends the language, user id, user name, password and confirmation through
 * UserService resetPassword, enqueues the call and passes the Retrofit response or failure to the
 * callback as received.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmissionService implements com.en45.android.contract.AccountVerificationService{

    @Override
    public void verifyAccount(String language, String userId, String userName, String password, String confirmPassword, final Callback<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        // password and confirmPassword are sent as two separate values and are not compared here.
        api.resetPassword(language, userId, userName, password, confirmPassword).enqueue(new Callback<BaseViewModel>() {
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
