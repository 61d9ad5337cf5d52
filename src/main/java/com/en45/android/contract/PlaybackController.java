package com.en45.android.contract;

public interface PlaybackController {
  void play();

  /**
   * Shows the server's message or the error text.
   */
  void playTrack(String message);

  void pause();
}
