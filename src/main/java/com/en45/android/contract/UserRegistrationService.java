package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface UserRegistrationService {
  /**
   * Registers the user; affiliateCheck says an affiliate code was given.
   */
  void registerUser(String language, String firstName, String email, String mobile, String password, String registerType, String affiliateCode, Boolean affiliateCheck, retrofit2.Callback<BaseViewModel> callback);
}
