/*
 * Backs the main screen. The token and language are read from private preferences once at
 * construction and used as a bearer header for the ApplicationService calls. checkLoginCount keeps
 * a login counter and a voted flag in the same preferences and shows a rating dialog on every
 * tenth count. checkAppVersion compares the server's version code with AppGlobals.versionCode.
 * loadUserInfo copies user fields into AppGlobals and may redirect to verification. loadReports
 * shows today's time, lesson and XP figures. Results reach the ScreenController view, which must
 * also be an Activity because of the casts.
 */
package com.en45.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ApplicationReportsAllActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationVersionViewModel;
import com.en45.android.Api.ViewModels.UserInformationViewModel;
import com.en45.android.SimpleJobs.ConnectionLostNavigator;
import com.en45.android.View.AccountVerification;
import com.en45.android.contract.AppInfoService;
import com.en45.android.contract.NoOpCallbacks;
import com.en45.android.contract.ScreenController;
import com.en45.android.service.ApplicationService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter implements NoOpCallbacks {
    ScreenController view;
    AppInfoService repository;
    String token;
    String language;

    public MainPresenter(ScreenController view) {
        this.view=view;
        repository=new ApplicationService();
        SharedPreferences sharedPref = ((Context)view).getSharedPreferences(
                AppGlobals.prefsName, Context.MODE_PRIVATE);

        // Both values are captured once, so a token saved after construction is used only by a new
        // presenter.
        token=sharedPref.getString("token","nothing");
        language=sharedPref.getString("lang","nothing");
        view.initViews();
    }

    public void checkLoginCount()
    {
        // A count of -1 marks a first run. The counter is seeded with 0 and isVoted with false,
        // and no dialog is shown.
        final int numberLogin= ((Context)view).getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).getInt("numberLogin", -1);
        final boolean isVoted= ((Context)view).getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).getBoolean("isVoted", false);
        final SharedPreferences sharedPref = ((Context)view).getSharedPreferences(
                AppGlobals.prefsName, Context.MODE_PRIVATE);
        if(numberLogin==-1)
        {
            sharedPref.edit().putInt("numberLogin", 0).apply();
            sharedPref.edit().putBoolean("isVoted", false).apply();
        }
        else
        {
            // The new value numberLogin+1 is both stored and tested. A stored 9 becomes 10 and, if
            // not voted, shows the dialog. A stored 10 becomes 11 and does not.
            sharedPref.edit().putInt("numberLogin", numberLogin+1).apply();
            if(!isVoted && ((numberLogin+1)%10==0) )
            {
                view.showRateDialog();
            }
        }
    }
    public void openVerification(String registerType)
    {
        final Intent intent=new Intent((Context)view,AccountVerification.class);
        // registerType travels as the "verifyType" extra, and the main activity is finished.
        intent.putExtra("verifyType", registerType);
        ((Context)view).startActivity(intent);
        ((Activity)view).finish();
    }
    public void checkAppVersion()
    {
        // The count is read before the request and handed to showUpdateDialog. It is -1 if
        // checkLoginCount has never run.
        final int numberLogin= ((Context)this.view).getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).getInt("numberLogin", -1);
        final String authHeader="bearer "+token;
        repository.fetchAppVersion(authHeader,language, new Callback<ApplicationVersionViewModel>() {

            @Override
            public void onResponse(Call<ApplicationVersionViewModel> call, Response<ApplicationVersionViewModel> response) {
                // parseInt throws NumberFormatException for a non-numeric version code. The
                // message is shown only for a version strictly greater than AppGlobals.versionCode.
                if(response.isSuccessful() && Integer.parseInt(response.body().getVersion().getVersionCode())> AppGlobals.versionCode)
                {
                    view.showUpdateDialog(response.body().getVersion().isForceUpdate(),response.body().getVersion().getUrl(),numberLogin);
                }
            }

            @Override
            public void onFailure(Call<ApplicationVersionViewModel> call, Throwable t) {

            }
        });

    }
    public void loadUserInfo()
    {
        final String authHeader="bearer "+token;
        repository.fetchUserInformation(authHeader, language, new Callback<UserInformationViewModel>() {
            @Override
            public void onResponse(Call<UserInformationViewModel> call, Response<UserInformationViewModel> response) {
                // An error status (a missing or expired token) leaves the screen as it is.
                if(!response.isSuccessful())
                    return;
                // Any code other than "OK" opens verification and finishes this activity. The
                // method still goes on to fill AppGlobals and call showUser.
                if(!response.body().getUserInfo().getVerificationCode().equals("OK"))
                    openVerification(response.body().getUserInfo().getRegisterType());
                // onDuplicateUser is called for a duplicate user, and execution continues below.
                if(response.body().getUserInfo().isDuplicateUser())
                {
                    view.onDuplicateUser();
                }
                // These globals are overwritten on each successful response with the latest user
                // fields.
                AppGlobals.firstName=response.body().getUserInfo().getfirstName();
                AppGlobals.remainingTime=response.body().getUserInfo().getRemainingTime();
                response.body().getUserInfo().getAddress();
                AppGlobals.userId=response.body().getUserInfo().getUserId();
                // userActive is true only when getUserActive() returns exactly 1.
                AppGlobals.userActive=response.body().getUserInfo().getUserActive()==1;
                AppGlobals.userName=response.body().getUserInfo().getUserName();
                AppGlobals.registerType=response.body().getUserInfo().getRegisterType();
                response.body().getUserInfo().getChargePrice().floatValue();
                view.showUser();

            }

            @Override
            public void onFailure(Call<UserInformationViewModel> call, Throwable t) {
                // The view becomes AppGlobals.appContext before the failure's cause, which may be
                // null, is passed on.
                AppGlobals.appContext= (Context) view;
                ConnectionLostNavigator.showConnectionLost(t.getCause());
            }
        });
    }

    public void loadReports()
    {
        final String authHeader = "bearer " + token;
        // The screen opens only when response.isSuccessful() returns true.
        repository.fetchAppReports(authHeader,language,0,1, new Callback<ApplicationReportsAllActivityViewModel>() {
            @Override
            public void onResponse(Call<ApplicationReportsAllActivityViewModel> call, Response<ApplicationReportsAllActivityViewModel> response) {
                if (response.isSuccessful()) {
                    // The lesson and XP numbers become strings by concatenation with "" before
                    // they reach showToday.
                    view.showToday(response.body().getReportsAllActivity().getTimeStr(),response.body().getReportsAllActivity().getLesson()+"",response.body().getReportsAllActivity().getXp()+"");
                }

            }

            @Override
            public void onFailure(Call<ApplicationReportsAllActivityViewModel> call, Throwable t) {

            }
        });
    }

}
