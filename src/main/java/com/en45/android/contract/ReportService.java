package com.en45.android.contract;

import com.en45.android.Api.ViewModels.ApplicationReportsAllActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationReportsLastWeekActivityViewModel;

public interface ReportService {
  void fetchLastWeekReports(String first, String second, retrofit2.Callback<ApplicationReportsLastWeekActivityViewModel> callback);

  /**
   * Same shape as AppInfoService.fetchAppReports; both Integer arguments may be null.
   */
  void fetchAllReports(String first, String second, Integer third, Integer fourth, retrofit2.Callback<ApplicationReportsAllActivityViewModel> callback);
}
