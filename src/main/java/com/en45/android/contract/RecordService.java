package com.en45.android.contract;

public interface RecordService {
  /**
   * No callback, so the caller never learns whether the save succeeded.
   */
  void saveRecord(String first, String second, String third, String fourth, String fifth, String sixth);
}
