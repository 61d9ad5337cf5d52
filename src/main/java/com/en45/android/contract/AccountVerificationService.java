package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface AccountVerificationService {
  /**
   * Sets a new password for the user who proved the reset code.
   */
  void verifyAccount(String language, String userId, String userName, String password, String confirmPassword, retrofit2.Callback<BaseViewModel> callback);
}
