package com.en45.android.contract;

import com.en45.android.Api.ViewModels.VideoTrainingViewModel;

public interface VideoTrainingService {
  /**
   * Loads the training videos of a level.
   */
  void fetchVideoTraining(String token, String language, String levelNo, retrofit2.Callback<VideoTrainingViewModel> callback);
}
