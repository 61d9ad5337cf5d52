/*
 * Three read-only requests share one pattern: build a Retrofit proxy, enqueue the call and relay
 * both outcomes to the caller's callback untouched. fetchAppVersion goes through AppInfoService,
 * while fetchAppReports and fetchUserInformation go through UserService. No state is kept, so the
 * methods can be called in any order, and each returns before its response arrives.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.ApplicationReportsAllActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationVersionViewModel;
import com.en45.android.Api.ViewModels.UserInformationViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.AppInfoService;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplicationService implements com.en45.android.contract.AppInfoService {
    @Override
    public void fetchAppVersion(String token, String language, final Callback<ApplicationVersionViewModel> callback) {
        // A new ApiClient and proxy are created for this request rather than shared with the other
        // methods.
        AppInfoService api = new ApiClient().getClient().create(AppInfoService.class);
        // The request carries only token and language, forwarded as given. Result and Throwable
        // both reach callback.
        api.getVersion(token, language).enqueue(new Callback<ApplicationVersionViewModel>() {
            // The Response is passed on as received, including non-2xx codes. Checking
            // isSuccessful and a null body is left to callback.
            @Override
            public void onResponse(Call<ApplicationVersionViewModel> call, Response<ApplicationVersionViewModel> result) {
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<ApplicationVersionViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    @Override
    public void fetchAppReports(String token, String language, Integer fromDay, Integer toDay, final Callback<ApplicationReportsAllActivityViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        // This is the same getAllActivity request as ReportService.fetchAllReports.
        // fromDay and toDay are boxed and passed on without a null check.
        api.getAllActivity(token, language, fromDay, toDay).enqueue(new Callback<ApplicationReportsAllActivityViewModel>() {
            @Override
            public void onResponse(Call<ApplicationReportsAllActivityViewModel> call, Response<ApplicationReportsAllActivityViewModel> result) {
                callback.onResponse(call, result);
            }

            // Network errors and bodies that cannot be converted surface here as t and go straight
            // to the caller with the original Call.
            @Override
            public void onFailure(Call<ApplicationReportsAllActivityViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    @Override
    public void fetchUserInformation(String token, String language, final Callback<UserInformationViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        // Only token and language are sent. Result and Throwable both reach callback.
        api.getUserInfo(token, language).enqueue(new Callback<UserInformationViewModel>() {
            @Override
            public void onResponse(Call<UserInformationViewModel> call, Response<UserInformationViewModel> result) {
                // As with the other two methods, a non-success status still lands in onResponse
                // rather than onFailure.
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<UserInformationViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
