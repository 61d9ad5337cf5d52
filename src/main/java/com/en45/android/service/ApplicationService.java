package com.en45.android.service;

import com.en45.android.Api.ViewModels.ApplicationReportsAllActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationVersionViewModel;
import com.en45.android.Api.ViewModels.UserInformationViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.AppInfoService;
import com.en45.android.network.UserService;

/**
 * The contract is fully qualified because network.AppInfoService is imported under the same simple
 * name.
 */
public class ApplicationService implements com.en45.android.contract.AppInfoService {
    @Override
    public void fetchAppVersion(String username, String Nonce, final g.d_2<ApplicationVersionViewModel> callback) {
        AppInfoService api = new ApiClient().getClient().a(AppInfoService.class);
        // The request carries only username and Nonce, forwarded as given. Result and Throwable
        // both reach callback.
        api.getVersion(username, Nonce).a(new g.d_2<ApplicationVersionViewModel>() {
            @Override
            public void a(g.b_2<ApplicationVersionViewModel> call, g.l<ApplicationVersionViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<ApplicationVersionViewModel> call, Throwable t) {
                callback.a(call, t);
            }
        });
    }

    @Override
    public void fetchAppReports(String username, String method, Integer numberOfElements, Integer startIndex, final g.d_2<ApplicationReportsAllActivityViewModel> callback) {
        UserService api = new ApiClient().getClient().a(UserService.class);
        // This is the same getAllActivity request as ReportService.fetchAllReports.
        // numberOfElements and startIndex are boxed and passed on without a null check.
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

    @Override
    public void fetchUserInformation(String username, String method, final g.d_2<UserInformationViewModel> callback) {
        UserService api = new ApiClient().getClient().a(UserService.class);
        // Only username and method are sent. Result and Throwable both reach callback.
        api.getUserInfo(username, method).a(new g.d_2<UserInformationViewModel>() {
            @Override
            public void a(g.b_2<UserInformationViewModel> call, g.l<UserInformationViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<UserInformationViewModel> call, Throwable t) {
                callback.a(call, t);
            }
        });
    }
}
