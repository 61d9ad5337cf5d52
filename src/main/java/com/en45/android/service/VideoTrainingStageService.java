/*
 * Builds ContentService from ApiClient on each call and enqueues getStageVideo for one item code
 * and language.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.VideoTrainingStageViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;
import retrofit2.Callback;

/**
 * The interface is fully qualified because this class has the same simple name.
 */
public class VideoTrainingStageService implements com.en45.android.contract.VideoTrainingStageService {
    @Override
    public void fetchVideoTrainingStage(String token, String lang, int itemCode, final Callback<VideoTrainingStageViewModel> callback) {
        ContentService api = new ApiClient().getClient().create(ContentService.class);
        // The caller's callback is handed to Retrofit itself, with no wrapper, so it gets
        // Retrofit's response and failure directly.
        api.getStageVideo(token, lang, itemCode).enqueue(callback);
    }
}
