/*
 * Sends the typed address to the login service and routes the user by the answer. submitForm reads
 * the language from preferences on each call and passes e-mail, mobile and type through unchanged.
 * On status "0" it forwards the value that matches the type to goToVerification. A "NotFound"
 * message with status "0" shows the not-found text instead.
 */
package com.en45.android.presenter;

import android.content.Context;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.R;
import com.en45.android.contract.ForgetPasswordView;
import com.en45.android.contract.FormService;
import com.en45.android.contract.LoginService;
import com.en45.android.service.ProfileService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks the forgotten account up by mobile number or e-mail address and moves on to the code
 * screen, which asks the server for the reset code.
 */
public class ForgetPasswordPresenter implements FormService {
    private ForgetPasswordView view;
    private LoginService repository;

    public ForgetPasswordPresenter(ForgetPasswordView view) {
        this.view = view;
        repository = new ProfileService();
        view.initViews();
    }

    @Override
    public void submitForm(final String email, final String mobile, final String type) {
        String language = ((Context) view).getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).getString("lang", "NA");
        // The type is passed as given; in the answer only the exact value "Mobile" selects the
        // mobile number, and any other value selects the e-mail.
        repository.login(language, email, mobile, type, new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                BaseViewModel result = response.body();
                // An HTTP error shows the general error text; a non-"0" status shows the server's
                // own message.
                if (!response.isSuccessful() || !result.getStatus().equals("0"))
                    view.showMessage(response.isSuccessful() ? result.getMessage() : ((Context) view).getResources().getString(R.string.setting_errormessage));
                else if (result.getMessage().equals("NotFound"))
                    view.showMessage(((Context) view).getResources().getString(R.string.forgot_password_not_found));
                else
                    view.goToVerification(type.equals("Mobile") ? mobile : email, type);
                // Runs after every answer, so the button is re-enabled even when moving on.
                view.resetNextButton();
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                view.showMessage(((Context) view).getResources().getString(R.string.setting_errormessage));
                view.resetNextButton();
            }
        });
    }
}
