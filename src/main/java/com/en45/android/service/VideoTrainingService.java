/*
 * Fetches training video data for a level through ContentService getTrainingVideo, parsing levelNo
 * to an int first, and returns once the call is enqueued.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.VideoTrainingViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoTrainingService implements com.en45.android.contract.VideoTrainingService {
    @Override
    public void fetchVideoTraining(String token, String language, String levelNo, final Callback<VideoTrainingViewModel> callback) {
        ContentService api = new ApiClient().getClient().create(ContentService.class);
        // levelNo must parse as a decimal int, or NumberFormatException is thrown first. Result
        // and Throwable both go to callback.
        api.getTrainingVideo(token, language, Integer.parseInt(levelNo)).enqueue(new Callback<VideoTrainingViewModel>() {
            // Non-2xx statuses arrive here rather than in onFailure, so the callback must check
            // the Response before reading its body, which Retrofit leaves null for errors.
            @Override
            public void onResponse(Call<VideoTrainingViewModel> call, Response<VideoTrainingViewModel> result) {
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<VideoTrainingViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
