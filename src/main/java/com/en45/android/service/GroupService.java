/*
 * Provides two stateless password requests over UserService. resetPassword sends language, user
 * name and code through verifyPasswordReset, and changePassword sends language, email, mobile and
 * type through requestPasswordReset. Each builds its own Retrofit proxy, enqueues the call and
 * relays the response or failure to its callback unchanged. Nothing links the two calls here, so
 * the order between them is left to the caller.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupService implements com.en45.android.contract.AuthService{

    @Override
    public void resetPassword(String language, String userName, String code, final Callback<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        api.verifyPasswordReset(language, userName, code).enqueue(new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> result) {
                // Both success and error statuses reach callback through onResponse, so the
                // callback has to check the Response.
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    @Override
    public void changePassword(String language, String email, String mobile, String type, final Callback<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        api.requestPasswordReset(language, email, mobile, type).enqueue(new Callback<BaseViewModel>() {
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
