package com.en45.android.contract;

/**
 * Inherits onToggle, so implementers must handle toggles as well as bounds.
 */
public interface GridSelectionListener extends ToggleListener {
  void setBounds(int first, int second, int third, int fourth, int fifth);

  void clearSelection();
}
