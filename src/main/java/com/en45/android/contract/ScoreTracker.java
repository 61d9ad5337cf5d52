package com.en45.android.contract;

public interface ScoreTracker {
  /**
   * addScore, subtractScore and resetScore share the same three-int shape.
   */
  void addScore(int first, int second, int third);

  void addBonus(int first, int second, int third, int fourth, int fifth);

  void subtractScore(int first, int second, int third);

  void setProgress(int first, int second, int third, int fourth, int fifth, int sixth, int seventh);

  void setNote(String first, String second);

  void setStatus(String status);

  void resetScore(int first, int second, int third);

  /**
   * The only method here that returns a value.
   */
  boolean isComplete();
}
