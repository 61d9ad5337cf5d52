package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface LoginService {
  /**
   * Looks the account up by e-mail address or mobile number.
   */
  void login(String language, String email, String mobile, String type, retrofit2.Callback<BaseViewModel> callback);
}
