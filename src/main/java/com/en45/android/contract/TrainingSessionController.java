package com.en45.android.contract;

/**
 * Login: start opens the forgot-password screen, stop the registration screen.
 */
public interface TrainingSessionController {
  void start();

  void saveSession(String email, String mobile, String password, String loginType);

  void stop();
}
