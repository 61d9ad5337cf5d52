package com.en45.android.contract;

public interface FileLogger {
  /**
   * Takes only a message string; nothing is returned.
   */
  void logMessage(String message);
}
