package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface UserRegistrationService {
  /**
   * eighth is a boxed Boolean, so null is a legal value.
   */
  void registerUser(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, Boolean eighth, retrofit2.Callback<BaseViewModel> callback);
}
