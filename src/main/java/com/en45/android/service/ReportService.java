/*
 * Loads activity reports over UserService in two forms: fetchLastWeekReports with just a token and
 * language, and fetchAllReports for a fromDay to toDay range. Each method creates its own Retrofit
 * proxy, enqueues the call and relays the response or failure to the callback unchanged. The two
 * methods are therefore independent and can run at the same time.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.ApplicationReportsAllActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationReportsLastWeekActivityViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportService implements com.en45.android.contract.ReportService {
    @Override
    public void fetchLastWeekReports(String token, String language, final Callback<ApplicationReportsLastWeekActivityViewModel> callback) {
        // The proxy is rebuilt here rather than shared with fetchAllReports, since the class keeps
        // no fields.
        UserService api = new ApiClient().getClient().create(UserService.class);
        // Last-week reports need only token and language. No paging values are sent.
        api.getLastWeekActivity(token, language).enqueue(new Callback<ApplicationReportsLastWeekActivityViewModel>() {
            @Override
            public void onResponse(Call<ApplicationReportsLastWeekActivityViewModel> call, Response<ApplicationReportsLastWeekActivityViewModel> result) {
                // An HTTP error status is delivered here, not to onFailure, so the callback must
                // check isSuccessful before using the body.
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<ApplicationReportsLastWeekActivityViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    @Override
    public void fetchAllReports(String token, String language, Integer fromDay, Integer toDay, final Callback<ApplicationReportsAllActivityViewModel> callback) {
        UserService api = new ApiClient().getClient().create(UserService.class);
        // This is the same getAllActivity request as ApplicationService.fetchAppReports.
        // fromDay and toDay go out unchecked and may be null.
        api.getAllActivity(token, language, fromDay, toDay).enqueue(new Callback<ApplicationReportsAllActivityViewModel>() {
            @Override
            public void onResponse(Call<ApplicationReportsAllActivityViewModel> call, Response<ApplicationReportsAllActivityViewModel> result) {
                callback.onResponse(call, result);
            }

            // Only network or conversion failures reach onFailure, and they are forwarded with the
            // original Call.
            @Override
            public void onFailure(Call<ApplicationReportsAllActivityViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
