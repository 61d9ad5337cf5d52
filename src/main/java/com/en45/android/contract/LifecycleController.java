package com.en45.android.contract;

public interface LifecycleController {
  /**
   * Pausing and releasing are separate steps, each declared on its own.
   */
  void pauseLifecycle();

  void release();
}
