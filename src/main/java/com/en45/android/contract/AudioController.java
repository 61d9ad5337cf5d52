package com.en45.android.contract;

public interface AudioController {
  /**
   * Declares only start and stop; no pause method exists here.
   */
  void playAudio();

  void stopAudio();
}
