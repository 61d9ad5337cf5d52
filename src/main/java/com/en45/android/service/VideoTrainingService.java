package com.en45.android.service;

import com.en45.android.Api.ViewModels.VideoTrainingViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;

/**
 * The interface is fully qualified because this class has the same simple name.
 */
public class VideoTrainingService implements com.en45.android.contract.VideoTrainingService {
    @Override
    public void fetchVideoTraining(String username, String method, String apiVersion, final g.d_2<VideoTrainingViewModel> callback) {
        ContentService api = new ApiClient().getClient().a(ContentService.class);
        // apiVersion must parse as a decimal int, or NumberFormatException is thrown first. Result
        // and Throwable both go to callback.
        api.getTrainingVideo(username, method, Integer.parseInt(apiVersion)).a(new g.d_2<VideoTrainingViewModel>() {
            @Override
            public void a(g.b_2<VideoTrainingViewModel> call, g.l<VideoTrainingViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<VideoTrainingViewModel> call, Throwable t) {
                callback.a(call, t);
            }
        });
    }
}
