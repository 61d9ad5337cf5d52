package com.en45.android.contract;

public interface ShareController {
  /**
   * Shows the server's message or the error text.
   */
  void shareItem(String message);

  void openShare();

  void closeShare();
}
