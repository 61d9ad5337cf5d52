/*
 * Screen callbacks for a video training stage: setup, and playback together with text.
 */
package com.en45.android.contract;

public interface VideoTrainingStageView {
  /**
   * Plays the video at the path and shows its text.
   */
  void playVideo(String video, String text);

  void initViews();
}
