/*
 * registerUser forwards the sign-up values through UserService register, enqueues the call and
 * relays the Retrofit response or failure to the callback unchanged. No value is checked or
 * trimmed before sending.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationService implements com.en45.android.contract.UserRegistrationService {

    @Override
    public void registerUser(String language, String firstName,
                             String email, String mobile,
                             String password, String registerType,
                             String affiliateCode,
                             Boolean affiliateCheck,
                             final Callback<BaseViewModel> callback) {
        // A new ApiClient and proxy are built for this call alone.
        UserService api = new ApiClient().getClient().create(UserService.class);
        // A fixed "0" is always sent as the VIP code, so callers cannot set that field.
        // affiliateCheck may be null and is passed through unchanged.
        api.register(language, firstName, email, mobile, password, registerType, "0", affiliateCode, affiliateCheck).enqueue(new Callback<BaseViewModel>() {
            // A registration rejected with an HTTP error status still arrives here rather than in
            // onFailure, so callback must check the Response.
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
