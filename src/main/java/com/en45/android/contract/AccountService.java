package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.CountriesViewModel;
import com.en45.android.Api.ViewModels.UserInformationViewModel;

public interface AccountService {
  void fetchCountries(String first, String second, retrofit2.Callback<CountriesViewModel> callback);

  /**
   * Same signature as AppInfoService.fetchUserInformation.
   */
  void fetchUserInformation(String first, String second, retrofit2.Callback<UserInformationViewModel> callback);

  /**
   * Ten arguments, nine of them strings; ninth is a boxed Integer that may be null.
   */
  void updateAccount(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, Integer ninth, String tenth, retrofit2.Callback<BaseViewModel> callback);
}
