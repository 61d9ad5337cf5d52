package com.en45.android.contract;

import com.en45.android.Api.ViewModels.VideoTrainingStageViewModel;

public interface VideoTrainingStageService {
  /**
   * stage is a primitive int, so unlike Integer parameters elsewhere it cannot be null.
   */
  void fetchVideoTrainingStage(String first, String second, int stage, retrofit2.Callback<VideoTrainingStageViewModel> callback);
}
