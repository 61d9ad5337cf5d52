package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface FeedbackService {
  /**
   * Looks the user up by e-mail address or mobile number.
   */
  void sendFeedback(String language, String email, String mobile, String registerType, retrofit2.Callback<BaseViewModel> callback);
}
