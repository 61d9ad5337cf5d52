package com.en45.android.contract;

public interface FileLogger {
  /**
   * Loads the lessons of the level.
   */
  void logMessage(String levelNo);
}
