package com.en45.android.contract;

public interface ScreenController {
  /**
   * A boolean, string and int passed positionally, with no names enforced.
   */
  void showMessage(boolean first, String message, int third);

  void showLoading();

  void hideLoading();

  void reset();

  void openScreen(String first, String second, String third);

  void onBack();
}
