package com.en45.android.contract;

import com.en45.android.Api.ViewModels.ApplicationReportsAllActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationVersionViewModel;
import com.en45.android.Api.ViewModels.UserInformationViewModel;

public interface AppInfoService {
  void fetchAppVersion(String token, String language, retrofit2.Callback<ApplicationVersionViewModel> callback);

  /**
   * Loads the activity totals from fromDay to toDay days before today.
   */
  void fetchAppReports(String token, String language, Integer fromDay, Integer toDay, retrofit2.Callback<ApplicationReportsAllActivityViewModel> callback);

  /**
   * Loads the signed-in user's information.
   */
  void fetchUserInformation(String token, String language, retrofit2.Callback<UserInformationViewModel> callback);
}
