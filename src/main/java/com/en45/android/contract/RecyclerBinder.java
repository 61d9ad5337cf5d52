package com.en45.android.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.adapter.BookAdapter;

public interface RecyclerBinder {
  /**
   * Bound to BookAdapter specifically, not a general adapter type.
   */
  void bindViewHolder(RecyclerView.LayoutManager layout, BookAdapter adapter);

  void refresh();
}
