/*
 * Handles the login screen. saveSession sends the credentials through an ActionService. On success
 * it stores the returned token and the login type in the app's private preferences and opens the
 * main account activity. start and stop navigate to the forgot-password and register screens, and
 * stop also finishes the login activity. When a login is rejected the message is shown and the
 * login button is reset so the user can retry. The view is cast to AccountLogin, Context and
 * Activity, so it must be that activity.
 */
package com.en45.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.R;
import com.en45.android.View.AccountForgetPassword;
import com.en45.android.View.AccountLogin;
import com.en45.android.View.AccountMainActivity;
import com.en45.android.View.AccountRegister;
import com.en45.android.contract.LoginView;
import com.en45.android.contract.ProfileUpdateService;
import com.en45.android.contract.TrainingSessionController;
import com.en45.android.service.ActionService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements TrainingSessionController {
    private LoginView view;
    private ProfileUpdateService repository;

    public LoginPresenter(LoginView view) {
        this.view = view;
        repository=new ActionService();
        view.initViews();
    }

    @Override
    public void start()
    {
        // The forgot-password screen opens without finishing this activity, so back returns to
        // login.
        Intent intent=new Intent((Context)view,AccountForgetPassword.class);
        ((Context)view).startActivity(intent);
    }

    @Override
    public void saveSession(String email,String mobile,String password,final String loginType) {

        final SharedPreferences sharedPref = ((AccountLogin)view).getSharedPreferences(
                AppGlobals.prefsName, Context.MODE_PRIVATE);

        // The language is read on each call, with "NA" as the default.
        final String language=sharedPref.getString("lang","NA");

        repository.updateProfile(language,email,mobile,password,loginType, new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                // Success needs both a 2xx response and status "0". The body's message is then
                // stored as the token.
                if(response.isSuccessful() && response.body().getStatus().equals("0"))
                {
                    final SharedPreferences sharedPref = ((Context)view).getSharedPreferences(
                            AppGlobals.prefsName, Context.MODE_PRIVATE);
                    // The two edits are applied separately. apply() queues both writes before
                    // openMain finishes the activity.
                    sharedPref.edit().putString("token", response.body().getMessage()).apply();
                    sharedPref.edit().putString("loginType", loginType).apply();

                    openMain();
                }
                else
                {
                    // A 2xx response with a non-"0" status shows the server's message. A non-2xx
                    // response shows the generic error string.
                    view.showMessage(response.isSuccessful() ? response.body().getMessage() : ((Context)view).getResources().getString(R.string.setting_errormessage));
                    view.resetLoginButton();
                }
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                // The connection message appears only for a null cause or one whose text names an
                // unresolved host. Every failure resets the button.
                if(t.getCause()==null || t.getCause().toString().indexOf("No address associated with hostname")>-1)
                {
                    view.showMessage("لطفا اتصال به اینترنت را چک کنید");
                }
                view.resetLoginButton();
            }
        });
    }

    @Override
    public void stop() {
        // The register screen replaces login, because finish() removes this activity from the back
        // stack.
        Intent intent=new Intent((Context)view,AccountRegister.class);
        ((Context)view).startActivity(intent);
        ((Activity)view).finish();
    }

    public void openMain()
    {
        // Called after a successful login. Finishing the activity keeps back navigation from
        // returning to the login screen.
        final Intent intent=new Intent((Context)view,AccountMainActivity.class);
        ((Context)view).startActivity(intent);
        ((Activity)view).finish();
    }
}
