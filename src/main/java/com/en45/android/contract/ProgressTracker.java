package com.en45.android.contract;

public interface ProgressTracker {
  void setProgressValues(int id, int level);

  void resetProgress();

  /**
   * Adds a flashcard with the two phrases.
   */
  void setNote(String front, String back);

  void addProgress(int id, int level);
}
