package com.en45.android.contract;

import com.en45.android.Api.ViewModels.LessonViewModel;

public interface LessonService {
  /**
   * Loads the lessons of a level.
   */
  void fetchLesson(String token, String language, String levelNo, retrofit2.Callback<LessonViewModel> callback);
}
