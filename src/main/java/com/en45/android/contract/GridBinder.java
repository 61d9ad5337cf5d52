package com.en45.android.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.adapter.VideoTrainingAdapter;

public interface GridBinder {
  /**
   * Shows the training videos in the list.
   */
  void bindCell(RecyclerView.LayoutManager layout, VideoTrainingAdapter adapter);

  void refreshCells();
}
