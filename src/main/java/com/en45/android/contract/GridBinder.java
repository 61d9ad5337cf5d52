package com.en45.android.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.adapter.VideoTrainingAdapter;

public interface GridBinder {
  /**
   * Tied to VideoTrainingAdapter rather than a general adapter type.
   */
  void bindCell(RecyclerView.LayoutManager layout, VideoTrainingAdapter adapter);

  void refreshCells();
}
