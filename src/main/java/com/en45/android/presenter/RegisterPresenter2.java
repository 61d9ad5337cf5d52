/*
 * Runs the registration screen. waitForResult sends the email or mobile with a register type
 * through a CourseService. From the reply it shows an error, opens the completion screen, or
 * forwards to login with the chosen identifier. logEvent opens AccountLogin with a user name and
 * an index and finishes the register activity. openCompleteRegistration opens
 * AccountCompleteRegistration without finishing it. The view is cast to AccountRegister, Context
 * and Activity, so it must be that activity.
 */
package com.en45.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.R;
import com.en45.android.View.AccountCompleteRegistration;
import com.en45.android.View.AccountLogin;
import com.en45.android.View.AccountRegister;
import com.en45.android.contract.FeedbackService;
import com.en45.android.contract.RegisterView;
import com.en45.android.contract.TimedTaskRunner;
import com.en45.android.service.CourseService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter2 implements TimedTaskRunner {
    private RegisterView view;
    private FeedbackService repository;

    public RegisterPresenter2(RegisterView view) {
        this.view = view;


        // initViews runs before repository is assigned, so a request it started synchronously
        // would find repository null.
        initView();
        repository=new CourseService();
    }

    private void initView()
    {
        view.initViews();
    }


    /**
     * Navigates to login with the identifier and index as extras. waitForResult passes 1 with the
     * mobile and 0 with the email.
     */
    @Override
    public void logEvent(final int index,String username)
    {
        final Intent intent=new Intent((Context)view,AccountLogin.class);
        intent.putExtra("username",username);
        intent.putExtra("index",index);
        ((Context)view).startActivity(intent);
        ((Activity)view).finish();
    }

    public void openCompleteRegistration(String username, String registerType, int registerStatus)
    {
        final Intent intent=new Intent((Context)view,AccountCompleteRegistration.class);
        intent.putExtra("username",username);
        intent.putExtra("type",registerType);
        // registerStatus is stored under the "length" extra. The only call here passes 0.
        intent.putExtra("length", registerStatus);
        ((Context)view).startActivity(intent);

    }




    @Override
    public void waitForResult(final String email, final String mobile, final String registerType) throws InterruptedException {
        // The language is read on each call, with "NA" as the default.
        final SharedPreferences sharedPref = ((AccountRegister)view).getSharedPreferences(
                AppGlobals.prefsName, Context.MODE_PRIVATE);

        final String language=sharedPref.getString("lang","NA");

        repository.sendFeedback(language, email, mobile, registerType, new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                // body() is null for a non-2xx response. The first condition below short-circuits,
                // and the ternary reads viewModel only when the response succeeded.
                final BaseViewModel viewModel=response.body();
                // An error status shows the general error, a non-"0" status the message, and both
                // close the share view. Status "0" with message "NotFound" opens the completion
                // screen with status 0, and any other message goes to login.
                if(!response.isSuccessful() || !viewModel.getStatus().equals("0"))
                {
                    view.showMessage(response.isSuccessful() ? viewModel.getMessage() : ((Context)view).getResources().getString(R.string.setting_errormessage));
                    view.resetRegisterButton();
                }
                else {
                    if(viewModel.getMessage().equals("NotFound"))
                    {
                        // The identifier follows registerType: "Mobile" picks mobile, and any
                        // other type picks email.
                        openCompleteRegistration(registerType.equals("Mobile")?mobile:email, registerType, 0);
                    }
                    else
                    {
                        if(registerType.equals("Mobile"))
                            logEvent(1,mobile);
                        else
                            logEvent(0,email);
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                // The connection message appears only for a null cause or an unresolved host.
                // resetRegisterButton runs for every failure.
                if(t.getCause()==null || t.getCause().toString().indexOf("No address associated with hostname")>-1)
                {
                    view.showMessage("لطفا اتصال به اینترنت را چک کنید");
                }
                view.resetRegisterButton();
            }
        });
    }

}
