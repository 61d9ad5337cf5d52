package com.en45.android.contract;

/**
 * GridSelectionListener extends this, so its implementers must provide onToggle too.
 */
public interface ToggleListener {
  void onToggle(boolean enabled);
}
