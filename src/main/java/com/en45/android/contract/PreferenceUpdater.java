package com.en45.android.contract;

public interface PreferenceUpdater {
  /**
   * Loads a page of books; the first page builds the list.
   */
  void setPreference(String skip, boolean first);
}
