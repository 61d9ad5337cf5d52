package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupService implements com.en45.android.contract.AuthService{

    @Override
    public void resetPassword(String username, String password, String key, final Callback<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        // resetPassword maps to verifyPasswordReset, passing username, password and key in that
        // order.
        api.verifyPasswordReset(username, password, key).enqueue(new Callback<BaseViewModel>() {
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

    @Override
    public void changePassword(String resetToken, String username, String tmpPassword, String password, final Callback<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        // changePassword maps to requestPasswordReset. resetToken goes first, ahead of username,
        // tmpPassword and password.
        api.requestPasswordReset(resetToken, username, tmpPassword, password).enqueue(new Callback<BaseViewModel>() {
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
