package com.en45.android.service;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;

public class SubmissionService implements com.en45.android.contract.AccountVerificationService{

    @Override
    public void verifyAccount(String username, String method, String userId, String tmpPassword, String verificationKey, final g.d_2<BaseViewModel> callback) {
        UserService api = new ApiClient().getClient().a(UserService.class);
        // verifyAccount sends the resetPassword request, with userId, tmpPassword and
        // verificationKey after username and method.
        api.resetPassword(username, method, userId, tmpPassword, verificationKey).a(new g.d_2<BaseViewModel>() {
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
