package com.en45.android.contract;

/**
 * Shows Next once the exercise shown is finished, or hides it again.
 */
public interface VisibilityListener {
  void onVisibilityChanged(boolean visible);
}
