package com.en45.android.contract;

public interface SurveyService {
  /**
   * Sets the new password, then opens the login screen.
   */
  void submitSurvey(String userId, String userName, String password, String confirmPassword);
}
