package com.en45.android.contract;

public interface FormService {
  /**
   * No callback, so the result is never reported to the caller.
   */
  void submitForm(String first, String second, String third);
}
