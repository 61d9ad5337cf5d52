package com.en45.android.contract;

public interface PreferenceUpdater {
  /**
   * Primitive boolean, so no null state needs handling here.
   */
  void setPreference(String key, boolean value);
}
