package com.en45.android.contract;

public interface ConfirmationListener {
  /**
   * Receives a single string value, with no result returned.
   */
  void onConfirm(String value);
}
