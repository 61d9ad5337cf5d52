package com.en45.android.contract;

public interface ScreenController {
  /**
   * Offers the update at the url; forceUpdate leaves no way past it.
   */
  void showMessage(boolean forceUpdate, String url, int numberLogin);

  void showLoading();

  void hideLoading();

  void reset();

  void openScreen(String time, String lessons, String xp);

  void onBack();
}
