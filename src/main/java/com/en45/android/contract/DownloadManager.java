package com.en45.android.contract;

public interface DownloadManager {
  void startDownload();

  void pauseDownload();

  /**
   * Shows the server's message or the error text.
   */
  void cancelDownload(String message);

  void moveFile(String userName, String type);
}
