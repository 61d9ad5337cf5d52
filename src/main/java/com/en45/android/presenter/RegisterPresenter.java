/*
 * Sends the registration form through the registration service and reacts to the answer on a view
 * that must also be a Context. saveRecord reads the language from preferences and derives a flag
 * that is true only when the affiliate code is non-empty. It keeps the preferences object for the
 * callback, which writes the token and login type on success.
 */
package com.en45.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.CompleteRegistrationView;
import com.en45.android.contract.RecordService;
import com.en45.android.contract.UserRegistrationService;
import com.en45.android.service.RegistrationService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Completes a registration. On status "0" the token is kept as LoginPresenter keeps it and the view
 * is released to the main screen; otherwise the server's message, or for an error status the
 * general error, is shown.
 */
public class RegisterPresenter implements RecordService {
    private CompleteRegistrationView view;
    private UserRegistrationService repository;

    public RegisterPresenter(CompleteRegistrationView view) {
        this.view = view;
        repository = new RegistrationService();
    }

    @Override
    public void saveRecord(String firstName, String email, String mobile, String password, final String registerType, String affiliateCode) {
        final SharedPreferences sharedPref = ((Context) view).getSharedPreferences(
                AppGlobals.prefsName, Context.MODE_PRIVATE);
        String language = sharedPref.getString("lang", "NA");
        // affiliateCode must not be null, since isEmpty is called on it; "" sends false and any
        // other text sends true.
        repository.registerUser(language, firstName, email, mobile, password, registerType, affiliateCode, !affiliateCode.isEmpty(), new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                if (response.isSuccessful() && response.body().getStatus().equals("0")) {
                    // On success the body's message field carries the token, stored under "token"
                    // for later requests.
                    sharedPref.edit().putString("token", response.body().getMessage()).apply();
                    // The register type is kept as the login type.
                    sharedPref.edit().putString("loginType", registerType).apply();
                    view.goToMain();
                } else {
                    JobHelper.showMessageDialog((Context) view, response.isSuccessful() ? response.body().getMessage() : ((Context) view).getResources().getString(R.string.setting_errormessage));
                    // Only the failure paths re-enable the button; the success path leaves for the
                    // main screen.
                    view.resetRegisterButton();
                }
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                JobHelper.showMessageDialog((Context) view, ((Context) view).getResources().getString(R.string.setting_errormessage));
                view.resetRegisterButton();
            }
        });
    }
}
