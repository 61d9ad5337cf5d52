/*
 * Its methods cover setup, messages, re-enabling verification, resend progress and leaving for the
 * main screen.
 */
package com.en45.android.contract;

/**
 * The verification screen as its presenter drives it.
 */
public interface AccountVerificationView {
  void initViews();

  void showMessage(String message);

  void resetVerifyButton();

  void goToMain();

  void showResendLoading();
}
