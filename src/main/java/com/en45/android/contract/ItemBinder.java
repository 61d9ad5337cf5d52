package com.en45.android.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.adapter.LessonAdapter;

public interface ItemBinder {
  /**
   * Shows the lessons in the list.
   */
  void bindRow(RecyclerView.LayoutManager layout, LessonAdapter adapter);

  void refreshRows();
}
