package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface AccountVerificationService {
  /**
   * Five same-typed strings, so argument order is unchecked.
   */
  void verifyAccount(String first, String second, String third, String fourth, String fifth, retrofit2.Callback<BaseViewModel> callback);
}
