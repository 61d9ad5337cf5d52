package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

/**
 * Logs the user in by e-mail address or mobile number.
 */
public interface ProfileUpdateService {
  void updateProfile(String language, String email, String mobile, String password, String loginType, retrofit2.Callback<BaseViewModel> callback);
}
