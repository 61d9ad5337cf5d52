package com.en45.android.contract;

public interface ScoreTracker {
  /**
   * Keeps the rate the stage shown gets when it is saved.
   */
  void addScore(int subjectNo, int stageNo, int rate);

  void addBonus(int levelNo, int unitNo, int lessonNo, int subjectNo, int stageNo);

  void subtractScore(int levelNo, int unitNo, int lessonNo);

  void setProgress(int levelNo, int unitNo, int lessonNo, int subjectNo, int stageNo, int rate, int index);

  void setNote(String word, String meaning);

  void setStatus(String word);

  void resetScore(int levelNo, int unitNo, int lessonNo);

  /**
   * Whether the stage shown is done.
   */
  boolean isComplete();
}
