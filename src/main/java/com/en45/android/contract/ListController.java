/*
 * Declares the gallery list's controls: binding its adapter, loading more, searching and switching
 * the refreshing state.
 */
package com.en45.android.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.adapter.EducationalAssistanceAdapter;

public interface ListController {
  /**
   * Shows the galleries in the list.
   */
  void bindHolder(RecyclerView.LayoutManager layout, EducationalAssistanceAdapter adapter);

  void loadMore();

  void onSearch(String message);

  void setRefreshing(boolean refreshing);
}
