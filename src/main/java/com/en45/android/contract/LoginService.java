package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface LoginService {
  /**
   * Four same-typed strings, so a misordered call still compiles.
   */
  void login(String first, String second, String third, String fourth, retrofit2.Callback<BaseViewModel> callback);
}
