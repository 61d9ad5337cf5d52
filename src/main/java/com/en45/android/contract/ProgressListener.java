package com.en45.android.contract;

public interface ProgressListener {
  /**
   * Loads the training video of the item code.
   */
  void onProgress(int itemCode);
}
