package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;

public class GroupService implements com.en45.android.contract.AuthService{

    @Override
    public void resetPassword(String username, String password, String key, final g.d_2<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().a(UserService.class);
        // resetPassword maps to verifyPasswordReset, passing username, password and key in that
        // order.
        api.verifyPasswordReset(username, password, key).a(new g.d_2<BaseViewModel>() {
            @Override
            public void a(g.b_2<BaseViewModel> call, g.l<BaseViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<BaseViewModel> call, Throwable t) {

            }
        });
    }

    @Override
    public void changePassword(String resetToken, String username, String tmpPassword, String password, final g.d_2<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().a(UserService.class);
        // changePassword maps to requestPasswordReset. resetToken goes first, ahead of username,
        // tmpPassword and password.
        api.requestPasswordReset(resetToken, username, tmpPassword, password).a(new g.d_2<BaseViewModel>() {
            @Override
            public void a(g.b_2<BaseViewModel> call, g.l<BaseViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<BaseViewModel> call, Throwable t) {

            }
        });
    }
}
