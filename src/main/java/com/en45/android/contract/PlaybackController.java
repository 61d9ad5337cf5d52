package com.en45.android.contract;

public interface PlaybackController {
  void play();

  /**
   * Separate from play(), which takes no track argument.
   */
  void playTrack(String track);

  void pause();
}
