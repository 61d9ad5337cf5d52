package com.en45.android.contract;

/**
 * Extended by VisibilityStateListener and LessonStageView, so a change here affects both.
 */
public interface VisibilityListener {
  void onVisibilityChanged(boolean visible);
}
