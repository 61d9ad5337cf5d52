package com.en45.android.contract;

public interface OptionStore {
  /**
   * Loads a page of a topic's galleries; the first page builds the list.
   */
  void saveOption(String topic, String skip, boolean first);
}
