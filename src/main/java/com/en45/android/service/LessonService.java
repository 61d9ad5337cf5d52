/*
 * Fetches the training lesson for a level through ContentService getTrainingLesson, converting
 * levelNo from text to int first. The Retrofit response or failure is passed to the callback
 * unchanged, and fetchLesson returns as soon as the call is enqueued.
 */
package com.en45.android.service;

import com.en45.android.Api.ViewModels.LessonViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonService implements com.en45.android.contract.LessonService {
    @Override
    public void fetchLesson(String token, String language, String levelNo, final Callback<LessonViewModel> callback) {
        ContentService api = new ApiClient().getClient().create(ContentService.class);
        // levelNo must parse as a decimal int, or NumberFormatException is thrown before the
        // request.
        api.getTrainingLesson(token, language, Integer.parseInt(levelNo)).enqueue(new Callback<LessonViewModel>() {
            @Override
            public void onResponse(Call<LessonViewModel> call, Response<LessonViewModel> result) {
                // HTTP error statuses arrive here as well, so the callback has to inspect the
                // Response.
                callback.onResponse(call, result);
            }

            @Override
            public void onFailure(Call<LessonViewModel> call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }
}
