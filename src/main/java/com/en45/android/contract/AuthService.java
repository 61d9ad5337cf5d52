package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface AuthService {
  /**
   * Checks the reset code sent for the user name; changePassword asks for that code.
   */
  void resetPassword(String language, String userName, String code, retrofit2.Callback<BaseViewModel> callback);

  void changePassword(String language, String email, String mobile, String type, retrofit2.Callback<BaseViewModel> callback);
}
