package com.en45.android.contract;

public interface ConfirmationListener {
  /**
   * Loads the training videos of the level.
   */
  void onConfirm(String levelNo);
}
