package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface ErrorHandlingService {
  void fetchById(String id);

  /**
   * Takes network.ResultCallback, not the ResponseCallback used by every other service.
   */
  void fetchWithListener(retrofit2.Callback<BaseViewModel> callback);

  void cancelRequest();
}
