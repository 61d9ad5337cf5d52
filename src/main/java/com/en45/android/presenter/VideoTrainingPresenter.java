/*
 * Fetches the training videos of one level and hands a VideoTrainingAdapter with a
 * LinearLayoutManager to the GridBinder view. The constructor only calls refreshCells. Each
 * onConfirm call reads the token and language from private preferences, builds a bearer header and
 * issues one fetchVideoTraining request. A failure sets AppGlobals.appContext to the view and
 * passes the failure's cause to ConnectionLostNavigator.
 */
package com.en45.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.VideoTrainingViewModel;
import com.en45.android.SimpleJobs.ConnectionLostNavigator;
import com.en45.android.adapter.VideoTrainingAdapter;
import com.en45.android.contract.ConfirmationListener;
import com.en45.android.contract.GridBinder;
import com.en45.android.contract.VideoTrainingService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the training videos of one level into a vertical list. The view must also be a Context.
 */
public class VideoTrainingPresenter implements ConfirmationListener {
    GridBinder view;
    VideoTrainingService repository;

    public VideoTrainingPresenter(GridBinder view) {
        this.view=view;
        repository=new com.en45.android.service.VideoTrainingService();

        view.refreshCells();
    }


    @Override
    public void onConfirm( String levelNo) {

        // The credentials are re-read on every call, so a token saved after construction is picked
        // up.
        final SharedPreferences sharedPref = ((Context)view).getSharedPreferences(
                AppGlobals.prefsName, Context.MODE_PRIVATE);

        final String token=sharedPref.getString("token","adsf");
        final String authHeader="bearer "+token;
        final String language=sharedPref.getString("lang","adsf");
        repository.fetchVideoTraining(authHeader,language, levelNo, new Callback<VideoTrainingViewModel>() {
            @Override
            public void onResponse(Call<VideoTrainingViewModel> call, Response<VideoTrainingViewModel> response) {
                // Binds the body of a successful response; an error status leaves the screen as it
                // is.
                if (!response.isSuccessful())
                    return;
                // A new adapter is built per response, and the view supplies the Context that the
                // adapter and layout manager need.
                final VideoTrainingAdapter adapter = new VideoTrainingAdapter(response.body().getVideoModel(), (Context) view);

                final LinearLayoutManager layoutManager = new LinearLayoutManager((Context) view);

                view.bindCell(layoutManager, adapter);
            }

            @Override
            public void onFailure(Call<VideoTrainingViewModel> call, Throwable t) {
                AppGlobals.appContext= (Context) view;
                ConnectionLostNavigator.showConnectionLost(t.getCause());
            }
        });
    }
}
