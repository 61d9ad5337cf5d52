package com.en45.android.contract;

public interface SyncController {
  void startSync();

  /**
   * Shows the server's message or the error text.
   */
  void sync(String message);

  void mergeData(String userId, String userName);

  void stopSync();
}
