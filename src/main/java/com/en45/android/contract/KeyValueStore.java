package com.en45.android.contract;

public interface KeyValueStore {
  void storeValue(String first, String second);

  /**
   * Takes one more string than storeValue; all three share a type.
   */
  void storeValueInGroup(String first, String second, String third);
}
