package com.en45.android.contract;

public interface AudioController {
  /**
   * Loads today's figures; stopAudio loads last week's chart.
   */
  void playAudio();

  void stopAudio();
}
