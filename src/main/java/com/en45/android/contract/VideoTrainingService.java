package com.en45.android.contract;

import com.en45.android.Api.ViewModels.VideoTrainingViewModel;

public interface VideoTrainingService {
  /**
   * Three same-typed strings before the callback.
   */
  void fetchVideoTraining(String first, String second, String third, retrofit2.Callback<VideoTrainingViewModel> callback);
}
