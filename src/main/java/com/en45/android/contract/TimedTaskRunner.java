package com.en45.android.contract;

public interface TimedTaskRunner {
  /**
   * Looks the user up, then opens login or the rest of the registration.
   */
  void waitForResult(String email, String mobile, String registerType) throws InterruptedException;

  void logEvent(int index, String userName);
}
