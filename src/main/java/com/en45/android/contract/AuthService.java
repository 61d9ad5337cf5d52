package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface AuthService {
  /**
   * Both methods report through a BaseViewModel callback.
   */
  void resetPassword(String first, String second, String third, retrofit2.Callback<BaseViewModel> callback);

  void changePassword(String first, String second, String third, String fourth, retrofit2.Callback<BaseViewModel> callback);
}
