/*
 * Lets a registration step either re-enable its button or move on.
 */
package com.en45.android.contract;

public interface CompleteRegistrationView {
  /**
   * Lets the user try again after a failed registration; release opens the main screen.
   */
  void resetRegisterButton();

  void goToMain();
}
