package com.en45.android.contract;

/**
 * Shows Next when the exercise shown is finished, and hides it when not.
 */
public interface ToggleListener {
  void onToggle(boolean finished);
}
