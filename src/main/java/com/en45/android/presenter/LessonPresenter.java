/*
 * Fetches the lessons of one level and hands a LessonAdapter with a LinearLayoutManager to the
 * ItemBinder view. The constructor reads the token and language from the app's private preferences
 * once, builds the bearer header and calls refreshRows. Each logMessage call then issues one
 * fetchLesson request. Its callback either binds rows or, on failure, passes the cause to
 * ConnectionLostNavigator.
 */
package com.en45.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.LessonViewModel;
import com.en45.android.SimpleJobs.ConnectionLostNavigator;
import com.en45.android.adapter.LessonAdapter;
import com.en45.android.contract.FileLogger;
import com.en45.android.contract.ItemBinder;
import com.en45.android.contract.LessonService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the given level's lessons into a vertical list. The view must also be a Context, since it
 * is cast for preferences, the adapter and the layout manager.
 */
public class LessonPresenter implements FileLogger {
    ItemBinder view;
    LessonService repository;
    String authHeader;
    String language;

    public LessonPresenter(ItemBinder view) {
        this.view=view;
        repository=new com.en45.android.service.LessonService();

        SharedPreferences sharedPref = ((Context) view).getSharedPreferences(
                AppGlobals.prefsName, Context.MODE_PRIVATE);
        // A missing token does not fail here; the header is built from the default value instead.
        String token=sharedPref.getString("token","adsf");
        authHeader="bearer "+token;
        language=sharedPref.getString("lang","adsf");
        view.refreshRows();
    }
    @Override
    public void logMessage(String levelNo) {
        // levelNo is passed straight to fetchLesson as the level whose lessons are requested. The
        // result arrives later in the callback.
        repository.fetchLesson(authHeader, language, levelNo, new Callback<LessonViewModel>() {
            @Override
            public void onResponse(Call<LessonViewModel> call, Response<LessonViewModel> response) {

                if(response.code()==200)
                {
                    // Rows are bound only when response.code() is 200 and the status is "0". Anything
                    // else leaves the list unchanged.
                    if(response.body().getStatus().equals("0"))
                    {
                        // A fresh adapter and layout manager are built for each accepted response
                        // and handed to bindRow together.
                        final LessonAdapter adapter = new LessonAdapter(response.body().getLessonModel(), (Context) view);
                        final LinearLayoutManager layoutManager = new LinearLayoutManager((Context) view);
                        view.bindRow(layoutManager,adapter);
                    }
                }
            }
            @Override
            public void onFailure(Call<LessonViewModel> call, Throwable t) {
                // AppGlobals.appContext is pointed at this view before showConnectionLost receives
                // the failure's cause, which may be null.
                AppGlobals.appContext=(Context) view;
                ConnectionLostNavigator.showConnectionLost(t.getCause());
            }
        });
    }
}
