package com.en45.android.service;

import com.en45.android.Api.ViewModels.LessonViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;

/**
 * The interface is fully qualified because this class has the same simple name.
 */
public class LessonService implements com.en45.android.contract.LessonService {
    @Override
    public void fetchLesson(String username, String method, String apiVersion, final g.d_2<LessonViewModel> callback) {
        ContentService api = new ApiClient().getClient().a(ContentService.class);
        // apiVersion must parse as a decimal int, or NumberFormatException is thrown before the
        // request.
        api.getTrainingLesson(username, method, Integer.parseInt(apiVersion)).a(new g.d_2<LessonViewModel>() {
            @Override
            public void a(g.b_2<LessonViewModel> call, g.l<LessonViewModel> result) {
                callback.a(call, result);
            }

            @Override
            public void a(g.b_2<LessonViewModel> call, Throwable t) {
                callback.a(call, t);
            }
        });
    }
}
