/*
 * Screen callbacks for the code check, ending in a move to password reset with the user's id and
 * name.
 */
package com.en45.android.contract;

public interface ForgetPasswordVerifyView {
  void initViews();

  /**
   * Shows the server's message or the error text.
   */
  void showMessage(String message);

  void goToResetPassword(String userId, String userName);

  void resetVerifyButton();
}
