package com.en45.android.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.adapter.BookAdapter;

public interface RecyclerBinder {
  /**
   * Shows the books in the list.
   */
  void bindViewHolder(RecyclerView.LayoutManager layout, BookAdapter adapter);

  void refresh();
}
