package com.en45.android.contract;

import com.en45.android.Api.ViewModels.LessonViewModel;

public interface LessonService {
  /**
   * Three same-typed strings, so a misordered call still compiles.
   */
  void fetchLesson(String first, String second, String third, retrofit2.Callback<LessonViewModel> callback);
}
