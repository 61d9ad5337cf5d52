package com.en45.android.contract;

import com.en45.android.Api.ViewModels.ApplicationReportsAllActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationVersionViewModel;
import com.en45.android.Api.ViewModels.UserInformationViewModel;

public interface AppInfoService {
  void fetchAppVersion(String first, String second, retrofit2.Callback<ApplicationVersionViewModel> callback);

  /**
   * Integer parameters accept null, and auto-unboxing a null throws NullPointerException.
   */
  void fetchAppReports(String first, String second, Integer third, Integer fourth, retrofit2.Callback<ApplicationReportsAllActivityViewModel> callback);

  /**
   * Same signature as AccountService.fetchUserInformation, so one class can implement both
   * interfaces.
   */
  void fetchUserInformation(String first, String second, retrofit2.Callback<UserInformationViewModel> callback);
}
