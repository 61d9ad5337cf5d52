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
import g.b_2;
import g.d_2;
import g.l;

/**
 * Main-screen presenter. Token and language are read once at construction and reused by every
 * request.
 */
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

        // "nothing" is the fallback for both, so an unset token yields the header "bearer
        // nothing".
        token=sharedPref.getString("token","nothing");
        language=sharedPref.getString("lang","nothing");
        view.reset();
    }

    /**
     * Counts calls in preferences. The first call stores 0 and clears isVoted; every later call
     * adds one.
     */
    public void checkLoginCount()
    {
        // -1 marks that no count has been stored yet.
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
            sharedPref.edit().putInt("numberLogin", numberLogin+1).apply();
            // Fires when isVoted is false and the new count is a multiple of 10. A stored 9
            // becomes 10 and fires; a stored 10 becomes 11 and does not. The eleventh call is the
            // first to fire.
            if(!isVoted && ((numberLogin+1)%10==0) )
            {
                view.showLoading();
            }
        }
    }
    public void openVerification(String registerType)
    {
        final Intent intent=new Intent((Context)view,AccountVerification.class);
        intent.putExtra("verifyType", registerType);
        ((Context)view).startActivity(intent);
        ((Activity)view).finish();
    }
    public void checkAppVersion()
    {
        // The count is read before the request, so showMessage gets the value at call time. It is
        // -1 if checkLoginCount never ran.
        final int numberLogin= ((Context)this.view).getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).getInt("numberLogin", -1);
        final String authHeader="bearer "+token;
        repository.fetchAppVersion(authHeader,language, new d_2<ApplicationVersionViewModel>() {

            @Override
            public void a(b_2<ApplicationVersionViewModel> call, l<ApplicationVersionViewModel> response) {
                // parseInt throws NumberFormatException for a non-numeric version code. The
                // message is shown only for a version strictly greater than apiLevel.
                if(Integer.parseInt(response.a().getVersion().getVersionCode())> AppGlobals.apiLevel)
                {
                    view.showMessage(response.a().getVersion().isForceUpdate(),response.a().getVersion().getUrl(),numberLogin);
                }
            }

            @Override
            public void a(b_2<ApplicationVersionViewModel> call, Throwable t) {

            }
        });

    }
    public void loadUserInfo()
    {
        final String authHeader="bearer "+token;
        repository.fetchUserInformation(authHeader, language, new d_2<UserInformationViewModel>() {
            @Override
            public void a(b_2<UserInformationViewModel> call, l<UserInformationViewModel> response) {
                // Any code other than "OK" opens verification and finishes this screen. The
                // callback still runs on and fills AppGlobals.
                if(!response.a().getUserInfo().getVerificationCode().equals("OK"))
                    openVerification(response.a().getUserInfo().getRegisterType());
                // onBack is called for a duplicate user, and execution continues below.
                if(response.a().getUserInfo().isDuplicateUser())
                {
                    view.onBack();
                }
                AppGlobals.firstName=response.a().getUserInfo().getfirstName();
                AppGlobals.remainingTime=response.a().getUserInfo().getRemainingTime();
                response.a().getUserInfo().getAddress();
                AppGlobals.userId=response.a().getUserInfo().getUserId();
                AppGlobals.userActive=response.a().getUserInfo().getUserActive()==1;
                AppGlobals.userName=response.a().getUserInfo().getUserName();
                AppGlobals.registerType=response.a().getUserInfo().getRegisterType();
                response.a().getUserInfo().getChargePrice().floatValue();
                view.hideLoading();

            }

            @Override
            public void a(b_2<UserInformationViewModel> call, Throwable t) {
                AppGlobals.appContext= (Context) view;
                ConnectionLostNavigator.showConnectionLost(t.getCause());
            }
        });
    }

    public void loadReports()
    {
        final String authHeader = "bearer " + token;
        // The screen opens only when response.c() returns true.
        repository.fetchAppReports(authHeader,language,0,1, new d_2<ApplicationReportsAllActivityViewModel>() {
            @Override
            public void a(b_2<ApplicationReportsAllActivityViewModel> call, l<ApplicationReportsAllActivityViewModel> response) {
                if (response.c()) {
                    // Lesson and xp are turned into text by appending "".
                    view.openScreen(response.a().getReportsAllActivity().getTimeStr(),response.a().getReportsAllActivity().getLesson()+"",response.a().getReportsAllActivity().getXp()+"");
                }

            }

            @Override
            public void a(b_2<ApplicationReportsAllActivityViewModel> call, Throwable t) {

            }
        });
    }

}
