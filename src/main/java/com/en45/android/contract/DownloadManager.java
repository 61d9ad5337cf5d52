package com.en45.android.contract;

public interface DownloadManager {
  void startDownload();

  void pauseDownload();

  /**
   * Only cancelling takes an argument; start and pause take none.
   */
  void cancelDownload(String value);

  void moveFile(String first, String second);
}
