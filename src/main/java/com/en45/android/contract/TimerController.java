package com.en45.android.contract;

public interface TimerController {
  /**
   * Shows the server's message or the error text.
   */
  void setLabel(String message);

  void startTimer();

  void stopTimer();
}
