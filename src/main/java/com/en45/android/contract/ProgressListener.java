package com.en45.android.contract;

public interface ProgressListener {
  /**
   * The int type alone puts no range on progress.
   */
  void onProgress(int progress);
}
