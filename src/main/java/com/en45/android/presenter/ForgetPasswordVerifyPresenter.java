/*
 * Sends the user name and verification code of a password-reset flow to a GroupService, and a
 * separate change-password request, then reports each outcome to a ForgetPasswordVerifyView. The
 * constructor reads the stored language once from the app's private preferences, with "NA" as the
 * default, and then initialises the views. Both requests reuse that one language value. storeValue
 * either moves on to the reset screen or shows a message and re-enables the verify button.
 * storeValueInGroup only shows messages. The view is cast to AccountForgetPasswordVerify and to
 * Context, so it must be that activity.
 */
package com.en45.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.R;
import com.en45.android.View.AccountForgetPasswordVerify;
import com.en45.android.contract.AuthService;
import com.en45.android.contract.KeyValueStore;
import com.en45.android.contract.ForgetPasswordVerifyView;
import com.en45.android.service.GroupService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordVerifyPresenter implements KeyValueStore{

    ForgetPasswordVerifyView view;
    AuthService repository;
    /**
     * Read once in the constructor, so a later change to the "lang" preference is not seen by this
     * presenter.
     */
    String language;


    public ForgetPasswordVerifyPresenter(ForgetPasswordVerifyView view) {
        this.view=view;
        repository=new GroupService();

        // The cast means any other ForgetPasswordVerifyView implementation throws
        // ClassCastException at construction.
        SharedPreferences sharedPref = ((AccountForgetPasswordVerify) view).getSharedPreferences(
                AppGlobals.prefsName, Context.MODE_PRIVATE);
        language=sharedPref.getString("lang","NA");
        // initViews runs once at construction, before any request is made.
        view.initViews();
    }


    @Override
    public void storeValue(final String userName, final String code)
    {
        // The Retrofit callback runs after the call completes, so storeValue returns before the
        // view changes.
        repository.resetPassword(language,userName, code, new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                // The body is read only for HTTP 200. Any other code shows the generic
                // setting_errormessage string.
                if(response.code()==200)
                {
                    // Status "0" passes the message and the user name to goToResetPassword and returns
                    // early. This is the only path that skips resetVerifyButton below.
                    if(response.body().getStatus().equals("0"))
                    {
                        view.goToResetPassword(response.body().getMessage(),userName);
                        return;
                    }
                    else {
                        view.showMessage(response.body().getMessage());
                    }
                }
                else
                {
                    view.showMessage(((Context) view).getResources().getString(R.string.setting_errormessage));
                }

                view.resetVerifyButton();
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                // The connection message appears only when the cause is null or names an
                // unresolved host. resetVerifyButton runs for every failure.
                if(t.getCause()==null || t.getCause().toString().indexOf("No address associated with hostname")>-1)
                {
                    view.showMessage("لطفا اتصال به اینترنت را چک کنید");
                }
                view.resetVerifyButton();
            }
        });

    }

    @Override
    public void storeValueInGroup(String email,String mobile,String type)
    {

        // Email, mobile and type go to changePassword. Only a non-"0" status, a non-200 code or a
        // failure produces a visible message.
        repository.changePassword(language, email, mobile, type, new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                if(response.code()==200)
                {
                    if(response.body().getStatus().equals("0"))
                    {

                    }
                    else {
                        view.showMessage(response.body().getMessage());
                    }
                }
                else
                {
                    // A response.code() other than 200 shows the generic setting_errormessage string,
                    // not any server text.
                    view.showMessage(((Context) view).getResources().getString(R.string.setting_errormessage));
                }
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                // Every failure shows the generic error string without inspecting the cause,
                // unlike storeValue. No button is reset on this path.
                view.showMessage(((Context) view).getResources().getString(R.string.setting_errormessage));
            }
        });
    }
}
