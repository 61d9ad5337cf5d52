package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmissionService implements com.en45.android.contract.AccountVerificationService{

    @Override
    public void verifyAccount(String username, String method, String userId, String tmpPassword, String verificationKey, final Callback<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        // verifyAccount sends the resetPassword request, with userId, tmpPassword and
        // verificationKey after username and method.
        api.resetPassword(username, method, userId, tmpPassword, verificationKey).enqueue(new Callback<BaseViewModel>() {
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
