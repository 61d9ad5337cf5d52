/*
 * Presenter that fetches the video of one training item and has the view play it. onProgress reads
 * the bearer token and language from shared preferences on every call, so values saved after
 * construction are used, then asks the video stage service for the given item code. A successful
 * answer passes the P1 value and itemEditor to playVideo; a failed call is handed to
 * ConnectionLostNavigator.
 */
package com.en45.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.VideoTrainingStageViewModel;
import com.en45.android.SimpleJobs.ConnectionLostNavigator;
import com.en45.android.contract.ProgressListener;
import com.en45.android.contract.VideoTrainingStageView;
import com.en45.android.contract.VideoTrainingStageService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one training video by its item code: P1 is the video's path, itemEditor its labelled text.
 * The view must also be a Context.
 */
public class VideoTrainingPresenter2 implements ProgressListener {
    VideoTrainingStageView view;
    VideoTrainingStageService repository;

    public VideoTrainingPresenter2(VideoTrainingStageView view) {
        this.view=view;
        repository=new com.en45.android.service.VideoTrainingStageService();

        // Runs once the repository exists.
        view.initViews();
    }

    /**
     * itemCode goes to the request as given, with no check.
     */
    @Override
    public void onProgress(int itemCode) {
        final SharedPreferences sharedPref = ((Context)view).getSharedPreferences(
                AppGlobals.prefsName, Context.MODE_PRIVATE);
        final String authHeader="bearer "+sharedPref.getString("token","adsf");
        final String language=sharedPref.getString("lang","adsf");
        repository.fetchVideoTrainingStage(authHeader, language, itemCode, new Callback<VideoTrainingStageViewModel>() {
            @Override
            public void onResponse(Call<VideoTrainingStageViewModel> call, Response<VideoTrainingStageViewModel> response) {
                // A non-2xx answer is ignored and nothing plays.
                if (response.isSuccessful())
                    view.playVideo(response.body().getP1(), response.body().getItemEditor());
            }

            @Override
            public void onFailure(Call<VideoTrainingStageViewModel> call, Throwable t) {
                // Set before the navigator is called, so it sees this screen as
                // AppGlobals.appContext.
                AppGlobals.appContext= (Context) view;
                // Only the failure's cause is passed, not the failure itself, unlike
                // WarmUpPresenter.
                ConnectionLostNavigator.showConnectionLost(t.getCause());
            }
        });
    }
}
