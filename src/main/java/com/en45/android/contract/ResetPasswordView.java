/*
 * Screen callbacks for setting a new password: messages, setup and re-enabling completion.
 */
package com.en45.android.contract;

public interface ResetPasswordView {
  /**
   * Shows the server's message or the error text.
   */
  void showMessage(String message);

  void initViews();

  void resetCompleteButton();
}
