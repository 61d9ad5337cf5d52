package com.en45.android.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.adapter.ItemListAdapter;
import com.en45.android.helper.ItemInfo;
import com.en45.android.helper.ItemSettings;

public interface ItemListPresenter {
  /**
   * Adapter comes first here, unlike the other binders, which take the layout first.
   */
  void bindItem(ItemListAdapter adapter, RecyclerView.o layout);

  /**
   * fourth is a primitive int, so it cannot be null.
   */
  void openDetail(String first, ItemInfo info, ItemSettings settings, int fourth);

  void refreshItems();

  void removeItem(String value);

  void selectItem(String value);
}
