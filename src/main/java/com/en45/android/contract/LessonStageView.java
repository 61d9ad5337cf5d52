package com.en45.android.contract;

import com.en45.android.Api.ViewModels.ApplicationDictionaryModel;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.adapter.StageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends VisibilityListener, so implementers must also provide onVisibilityChanged.
 */
public interface LessonStageView extends VisibilityListener {
  void search(String query);

  boolean isEmpty();

  /**
   * Takes a concrete ArrayList, so other List types must be copied first.
   */
  void setItems(int first, ArrayList<ItemViewModel> items);

  void applyFilter(StageAdapter adapter);

  void removeEntry(String entry);

  void updateCounters(int first, int second, int third);

  void setLoading(boolean loading);

  /**
   * Elements are boxed Integer, so the list may hold nulls.
   */
  void selectIds(ArrayList<Integer> ids);

  void setDictionaries(List<ApplicationDictionaryModel> dictionaries);
}
