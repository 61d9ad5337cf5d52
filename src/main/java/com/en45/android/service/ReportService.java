package com.en45.android.service;

import com.en45.android.Api.ViewModels.ApplicationReportsAllActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationReportsLastWeekActivityViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;

/**
 * The contract is fully qualified because this class has the same simple name, ReportService.
 */
public class ReportService implements com.en45.android.contract.ReportService {
    @Override
    public void fetchLastWeekReports(String username, String method, final g.d_2<ApplicationReportsLastWeekActivityViewModel> callback) {
        UserService api = new ApiClient().getClient().a(UserService.class);
        // Last-week reports need only username and method. No paging values are sent.
        api.getLastWeekActivity(username, method).a(new g.d_2<ApplicationReportsLastWeekActivityViewModel>() {
            @Override
            public void a(g.b_2<ApplicationReportsLastWeekActivityViewModel> call, g.l<ApplicationReportsLastWeekActivityViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<ApplicationReportsLastWeekActivityViewModel> call, Throwable t) {

            }
        });
    }

    @Override
    public void fetchAllReports(String username, String method, Integer numberOfElements, Integer startIndex, final g.d_2<ApplicationReportsAllActivityViewModel> callback) {
        UserService api = new ApiClient().getClient().a(UserService.class);
        // This is the same getAllActivity request as ApplicationService.fetchAppReports.
        // numberOfElements and startIndex go out unchecked and may be null.
        api.getAllActivity(username, method, numberOfElements, startIndex).a(new g.d_2<ApplicationReportsAllActivityViewModel>() {
            @Override
            public void a(g.b_2<ApplicationReportsAllActivityViewModel> call, g.l<ApplicationReportsAllActivityViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<ApplicationReportsAllActivityViewModel> call, Throwable t) {

            }
        });
    }
}
