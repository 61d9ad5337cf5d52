package com.en45.android.contract;

import com.en45.android.Api.ViewModels.VideoTrainingStageViewModel;

public interface VideoTrainingStageService {
  /**
   * Loads the training video of an item code.
   */
  void fetchVideoTrainingStage(String token, String language, int itemCode, retrofit2.Callback<VideoTrainingStageViewModel> callback);
}
