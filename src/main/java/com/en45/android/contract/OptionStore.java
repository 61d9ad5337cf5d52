package com.en45.android.contract;

public interface OptionStore {
  /**
   * The trailing boolean is primitive, so no null case exists.
   */
  void saveOption(String first, String second, boolean third);
}
