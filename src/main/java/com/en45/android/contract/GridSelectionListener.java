package com.en45.android.contract;

/**
 * Loads the warm-up stages, and the items of each stage, for the warm-up screen.
 */
public interface GridSelectionListener extends ToggleListener {
  void setBounds(int levelNo, int unitNo, int lessonNo, int subjectNo, int stageNo);

  void clearSelection();
}
