package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;

public class RegistrationService implements com.en45.android.contract.UserRegistrationService {

    @Override
    public void registerUser(String username, String firstName,
                             String lastName, String email,
                             String sex, String mobile,
                             String language,
                             Boolean emailConfirmed,
                             final g.d_2<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().a(UserService.class);
        // A fixed "0" is always sent after mobile, so callers cannot set that field.
        // emailConfirmed may be null and is passed through unchanged.
        api.register(username, firstName, lastName, email, sex, mobile, "0", language, emailConfirmed).a(new g.d_2<BaseViewModel>() {
            // Both overloads forward to callback, so a Throwable reaches the caller as well as a
            // result.
            @Override
            public void a(g.b_2<BaseViewModel> call, g.l<BaseViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<BaseViewModel> call, Throwable t) {
                callback.a(call, t);
            }
        });
    }
}
