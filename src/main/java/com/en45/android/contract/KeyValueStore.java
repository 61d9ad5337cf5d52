package com.en45.android.contract;

public interface KeyValueStore {
  void storeValue(String userName, String code);

  /**
   * Asks for a reset code to be sent to the e-mail address or mobile number.
   */
  void storeValueInGroup(String email, String mobile, String type);
}
