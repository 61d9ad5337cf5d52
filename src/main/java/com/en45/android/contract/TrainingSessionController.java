package com.en45.android.contract;

/**
 * All four session strings share one type, so argument order is unchecked.
 */
public interface TrainingSessionController {
  void start();

  void saveSession(String first, String second, String third, String fourth);

  void stop();
}
