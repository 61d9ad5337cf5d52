package com.en45.android.contract;

import com.en45.android.Api.ViewModels.ApplicationReportsAllActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationReportsLastWeekActivityViewModel;

public interface ReportService {
  void fetchLastWeekReports(String token, String language, retrofit2.Callback<ApplicationReportsLastWeekActivityViewModel> callback);

  /**
   * Loads the activity totals from fromDay to toDay days before today.
   */
  void fetchAllReports(String token, String language, Integer fromDay, Integer toDay, retrofit2.Callback<ApplicationReportsAllActivityViewModel> callback);
}
