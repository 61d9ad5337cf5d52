/*
 * Declares the account calls made to the server: the country list, the signed-in user's profile
 * and saving the profile form, each taking a token and language.
 */
package com.en45.android.contract;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.CountriesViewModel;
import com.en45.android.Api.ViewModels.UserInformationViewModel;

public interface AccountService {
  /**
   * Returns nothing; the countries arrive later through the Retrofit callback's onResponse, or its
   * onFailure.
   */
  void fetchCountries(String token, String language, retrofit2.Callback<CountriesViewModel> callback);

  /**
   * Loads the signed-in user's profile.
   */
  void fetchUserInformation(String token, String language, retrofit2.Callback<UserInformationViewModel> callback);

  /**
   * Saves the profile form.
   */
  void updateAccount(String token, String language, String firstName, String email, String mobile, String day, String month, String year, Integer gender, String country, retrofit2.Callback<BaseViewModel> callback);
}
