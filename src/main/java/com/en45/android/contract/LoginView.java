/*
 * Screen callbacks for login: setup, messages and re-enabling the login button.
 */
package com.en45.android.contract;

public interface LoginView {
  void initViews();

  /**
   * Shows the server's message or the error text.
   */
  void showMessage(String message);

  void resetLoginButton();
}
