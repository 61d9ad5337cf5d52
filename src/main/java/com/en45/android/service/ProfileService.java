package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;

public class ProfileService implements com.en45.android.contract.LoginService {

    @Override
    public void login(String username, String method, String conversation, String digest, final g.d_2<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().a(UserService.class);
        // login sends a findUserByName request. CourseService.sendFeedback sends the same request
        // with the same four arguments.
        api.findUserByName(username, method, conversation, digest).a(new g.d_2<BaseViewModel>() {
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
