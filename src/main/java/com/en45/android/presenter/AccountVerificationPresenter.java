/*
 * Drives the verification screen: the constructor reads the saved token and language once and asks
 * the view to set up, then fetchById sends the entered code and cancelRequest asks for a new one.
 * Both requests go through a UserService built from ApiClient. The view must also be a Context,
 * because preferences and string resources are read through it. A body status of "0" means
 * success; any other status shows the server's message, and an HTTP error or network failure shows
 * the general error text.
 */
package com.en45.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.R;
import com.en45.android.contract.ErrorHandlingService;
import com.en45.android.contract.AccountVerificationView;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies the signed-up user's code, and sends a new code on request.
 */
public class AccountVerificationPresenter implements ErrorHandlingService {
    private AccountVerificationView view;
    private String token;
    private String language;

    public AccountVerificationPresenter(AccountVerificationView view) {
        this.view = view;
        SharedPreferences sharedPref = ((Context) view).getSharedPreferences(
                AppGlobals.prefsName, Context.MODE_PRIVATE);
        // The stored token is sent with the bearer prefix; with no saved token the header is just
        // "bearer ".
        token = "bearer " + sharedPref.getString("token", "");
        language = sharedPref.getString("lang", "NA");
        view.initViews();
    }

    @Override
    public void fetchById(String code) {
        ApiClient.getClient().create(UserService.class).verifyAccount(token, language, code).enqueue(new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                // A successful response is assumed to carry a body; status "0" moves to the main
                // screen and returns before the button reset.
                if (response.isSuccessful() && response.body().getStatus().equals("0")) {
                    view.goToMain();
                    return;
                }
                view.showMessage(response.isSuccessful() ? response.body().getMessage() : ((Context) view).getResources().getString(R.string.setting_errormessage));
                // Re-enables the verify button so the user can try another code.
                view.resetVerifyButton();
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                view.showMessage(((Context) view).getResources().getString(R.string.setting_errormessage));
                view.resetVerifyButton();
            }
        });
    }

    @Override
    public void fetchWithListener(Callback<BaseViewModel> callback) {
        // The caller supplies the callback, so cancelRequest decides how the answer is shown.
        ApiClient.getClient().create(UserService.class).resendVerification(token, language).enqueue(callback);
    }

    /**
     * Sends a new code; the server's answer is shown.
     */
    @Override
    public void cancelRequest() {
        view.showResendLoading();
        fetchWithListener(new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                if (response.isSuccessful())
                    view.showMessage(response.body().getMessage());
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                view.showMessage(((Context) view).getResources().getString(R.string.setting_errormessage));
            }
        });
    }
}
