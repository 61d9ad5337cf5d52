/*
 * Screen callbacks for starting a reset, which moves on to verification with a user name and type.
 */
package com.en45.android.contract;

public interface ForgetPasswordView {
  void initViews();

  void resetNextButton();

  /**
   * Shows the server's message or the error text.
   */
  void showMessage(String message);

  void goToVerification(String userName, String type);
}
