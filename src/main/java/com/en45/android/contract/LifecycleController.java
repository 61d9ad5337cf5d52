package com.en45.android.contract;

public interface LifecycleController {
  /**
   * Lets the user try again after a failed registration; release opens the main screen.
   */
  void pauseLifecycle();

  void release();
}
