package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

/**
 * Results come back through the callback; five same-typed strings swap silently.
 */
public interface ProfileUpdateService {
  void updateProfile(String first, String second, String third, String fourth, String fifth, retrofit2.Callback<BaseViewModel> callback);
}
