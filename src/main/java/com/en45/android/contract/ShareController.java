package com.en45.android.contract;

public interface ShareController {
  /**
   * Takes the item itself; openShare and closeShare take no arguments.
   */
  void shareItem(String item);

  void openShare();

  void closeShare();
}
