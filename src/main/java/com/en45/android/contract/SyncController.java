package com.en45.android.contract;

public interface SyncController {
  void startSync();

  /**
   * sync and mergeData are declared between startSync and stopSync.
   */
  void sync(String value);

  void mergeData(String first, String second);

  void stopSync();
}
