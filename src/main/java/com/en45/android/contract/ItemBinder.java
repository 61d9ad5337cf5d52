package com.en45.android.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.adapter.LessonAdapter;

public interface ItemBinder {
  /**
   * Tied to LessonAdapter rather than a general adapter type.
   */
  void bindRow(RecyclerView.LayoutManager layout, LessonAdapter adapter);

  void refreshRows();
}
