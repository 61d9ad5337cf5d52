package com.en45.android.contract;

public interface TimedTaskRunner {
  /**
   * InterruptedException is checked, so every caller must catch or declare it.
   */
  void waitForResult(String first, String second, String third) throws InterruptedException;

  void logEvent(int first, String second);
}
