/*
 * Declares what the profile screen shows: a cleared profile, an error message, a loaded user and
 * country suggestions.
 */
package com.en45.android.contract;

import com.en45.android.Api.ViewModels.UserInformationViewModel;

import java.util.ArrayList;

public interface ProfileView {
  void clearProfile();

  void showError(String message);

  void showProfile(UserInformationViewModel user);

  /**
   * Fills the country list.
   */
  void showSuggestions(ArrayList<String> countries);
}
