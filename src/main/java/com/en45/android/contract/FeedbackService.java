package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface FeedbackService {
  /**
   * Four same-typed strings, so a misordered call still compiles.
   */
  void sendFeedback(String first, String second, String third, String fourth, retrofit2.Callback<BaseViewModel> callback);
}
