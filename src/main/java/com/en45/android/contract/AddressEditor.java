package com.en45.android.contract;

public interface AddressEditor {
  /**
   * seventh is a boxed Integer, so null is a legal value.
   */
  void saveAddress(String first, String second, String third, String fourth, String fifth, String sixth, Integer seventh, String eighth);

  void openAddressEditor();

  void closeAddressEditor();
}
