package com.en45.android.contract;

public interface SurveyService {
  /**
   * No callback, so the caller never learns whether submission succeeded.
   */
  void submitSurvey(String first, String second, String third, String fourth);
}
