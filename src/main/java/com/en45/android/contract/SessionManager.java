package com.en45.android.contract;

public interface SessionManager {
  /**
   * Plays the video at the path and shows its text.
   */
  void saveCredentials(String video, String text);

  void clearSession();
}
