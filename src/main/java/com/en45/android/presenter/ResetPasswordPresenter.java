/*
 * Presenter for the new-password screen. submitSurvey sends the user id, user name and both
 * password fields to the account verification service, with the language from shared preferences.
 * A success moves the user to the login screen with the user name filled in and closes this
 * screen; any rejection or failure shows a message and gives the complete button back. The view
 * must also be an Activity, since it is used as a Context and finished.
 */
package com.en45.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.View.AccountLogin;
import com.en45.android.contract.AccountVerificationService;
import com.en45.android.contract.SurveyService;
import com.en45.android.contract.ResetPasswordView;
import com.en45.android.service.SubmissionService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets the new password of a user who proved the reset code, then opens the login screen for them.
 */
public class ResetPasswordPresenter implements SurveyService {
    /**
     * Used as Context and Activity as well as ResetPasswordView.
     */
    private ResetPasswordView view;
    private AccountVerificationService repository;

    public ResetPasswordPresenter(ResetPasswordView view) {
        this.view = view;
        repository = new SubmissionService();
        view.initViews();
    }

    /**
     * Both passwords go to the server unchanged; its answer alone decides the outcome.
     */
    @Override
    public void submitSurvey(String userId, final String userName, String password, String confirmPassword) {
        // Read on each submit, so a language saved since the presenter was created is used.
        String language = ((Context) view).getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).getString("lang", "NA");
        repository.verifyAccount(language, userId, userName, password, confirmPassword, new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                // Success needs both a 2xx response and status "0" in the body; a 2xx with any
                // other status is treated as a rejection.
                if (response.isSuccessful() && response.body().getStatus().equals("0")) {
                    Intent intent = new Intent((Context) view, AccountLogin.class);
                    intent.putExtra("username", userName);
                    // index is 1 when detectInputType gives 1 and 0 for any other result, so the
                    // login screen gets only those two values.
                    intent.putExtra("index", JobHelper.detectInputType(userName) == 1 ? 1 : 0);
                    ((Context) view).startActivity(intent);
                    ((Activity) view).finish();
                } else {
                    // An answered rejection shows the server's message; a non-2xx status shows the
                    // generic error string.
                    view.showMessage(response.isSuccessful() ? response.body().getMessage() : ((Context) view).getResources().getString(R.string.setting_errormessage));
                    // The button is given back on every failure path so the user can try again.
                    view.resetCompleteButton();
                }
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                view.showMessage(((Context) view).getResources().getString(R.string.setting_errormessage));
                view.resetCompleteButton();
            }
        });
    }
}
