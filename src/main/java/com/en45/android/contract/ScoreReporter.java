/*
 * Declares saving a two-string note and a progress record of two strings and five ints.
 */
package com.en45.android.contract;

public interface ScoreReporter {
  void saveNote(String first, String second);

  void saveProgress(String first, String second, int third, int fourth, int fifth, int sixth, int seventh);
}
