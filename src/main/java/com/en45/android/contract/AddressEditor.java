/*
 * Declares saving the profile fields and opening or closing the address editor.
 */
package com.en45.android.contract;

public interface AddressEditor {
  /**
   * Saves the profile form.
   */
  void saveAddress(String firstName, String email, String mobile, String day, String month, String year, Integer gender, String country);

  void openAddressEditor();

  void closeAddressEditor();
}
