package com.en45.android.contract;

public interface ProgressTracker {
  void setProgressValues(int first, int second);

  void resetProgress();

  /**
   * Same signature as ScoreTracker.setNote, so one class can implement both.
   */
  void setNote(String first, String second);

  void addProgress(int first, int second);
}
