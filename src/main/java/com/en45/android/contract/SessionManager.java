package com.en45.android.contract;

public interface SessionManager {
  /**
   * Both credential strings share a type, so swapping them compiles.
   */
  void saveCredentials(String first, String second);

  void clearSession();
}
