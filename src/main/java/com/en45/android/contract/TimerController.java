package com.en45.android.contract;

public interface TimerController {
  /**
   * The label is set separately from starting and stopping the timer.
   */
  void setLabel(String label);

  void startTimer();

  void stopTimer();
}
