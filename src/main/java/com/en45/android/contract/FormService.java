package com.en45.android.contract;

public interface FormService {
  /**
   * Looks the account up and, when it is found, opens the reset-code screen.
   */
  void submitForm(String email, String mobile, String type);
}
