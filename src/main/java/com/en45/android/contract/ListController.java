package com.en45.android.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.adapter.EducationalAssistanceAdapter;

public interface ListController {
  /**
   * Tied to EducationalAssistanceAdapter rather than a general adapter type.
   */
  void bindHolder(RecyclerView.LayoutManager layout, EducationalAssistanceAdapter adapter);

  void loadMore();

  void onSearch(String query);

  void setRefreshing(boolean refreshing);
}
