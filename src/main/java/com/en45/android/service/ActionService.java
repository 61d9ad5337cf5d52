package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;

public class ActionService implements com.en45.android.contract.ProfileUpdateService {
    @Override
    public void updateProfile(String username, String method, String conversation, String digest, String signature, final g.d_2<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().a(UserService.class);
        // updateProfile sends the login request, passing all five arguments in the same order.
        api.login(username, method, conversation, digest, signature).a(new g.d_2<BaseViewModel>() {
            // Result and Throwable both go straight to callback.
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
