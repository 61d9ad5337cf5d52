package com.en45.android.contract;

public interface ScreenController {
  /**
   * Offers the update at the url; forceUpdate leaves no way past it.
   */
  void showUpdateDialog(boolean forceUpdate, String url, int numberLogin);

  void showRateDialog();

  void showUser();

  void initViews();

  void showToday(String time, String lessons, String xp);

  void onDuplicateUser();
}
