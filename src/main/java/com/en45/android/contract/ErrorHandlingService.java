package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface ErrorHandlingService {
  void fetchById(String code);

  /**
   * Asks the server to send a new verification code.
   */
  void fetchWithListener(retrofit2.Callback<BaseViewModel> callback);

  void cancelRequest();
}
