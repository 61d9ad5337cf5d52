package com.en45.android.contract;

import com.en45.android.Api.ViewModels.ApplicationDictionaryModel;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.adapter.StageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The lesson screen as LessonStagePresenter drives it.
 */
public interface LessonStageView extends VisibilityListener {
  void search(String query);

  boolean isEmpty();

  /**
   * Shows the exercise of the items' code.
   */
  void setItems(int itemCode, ArrayList<ItemViewModel> items);

  void applyFilter(StageAdapter adapter);

  void removeEntry(String entry);

  void updateCounters(int subjectNo, int stageNo, int rate);

  void setLoading(boolean loading);

  /**
   * Shows the result: the rate of each stage.
   */
  void selectIds(ArrayList<Integer> rates);

  void setDictionaries(List<ApplicationDictionaryModel> dictionaries);
}
