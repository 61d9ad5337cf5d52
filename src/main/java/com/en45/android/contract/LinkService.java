/*
 * Declares a status fetch answered through a Retrofit callback, and a three-string save.
 */
package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;

public interface LinkService {
  void fetchLinkStatus(String first, String second, retrofit2.Callback<BaseViewModel> callback);

  void saveLink(String first, String second, String third);
}
