/*
 * Presenter of the warm-up screen that calls ContentService directly through the shared ApiClient
 * rather than through a service class. The constructor reads the bearer token and language once.
 * clearSelection loads the warm-up stages for the view; setBounds loads the items of one stage
 * chosen by level, unit, lesson, subject and stage numbers and opens their exercise; onToggle
 * passes the finished flag on. Both loads show the loading indicator first and send network
 * failures to ConnectionLostNavigator.
 */
package com.en45.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.Api.ViewModels.StageViewModel;
import com.en45.android.SimpleJobs.ConnectionLostNavigator;
import com.en45.android.View.WarmUp;
import com.en45.android.contract.GridSelectionListener;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Warm-up presenter: loads the warm-up stages, then each stage's items for the exercise that
 * shows them.
 */
public class WarmUpPresenter implements GridSelectionListener {
    /**
     * The concrete WarmUp activity, so its Context and screen methods are used without casts.
     */
    private WarmUp view;
    private ContentService api;
    private String token;
    private String language;

    public WarmUpPresenter(WarmUp view) {
        this.view = view;
        api = ApiClient.getClient().create(ContentService.class);
        SharedPreferences sharedPref = view.getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE);
        token = "bearer " + sharedPref.getString("token", "");
        language = sharedPref.getString("lang", "NA");
        view.initViews();
    }

    /**
     * Loads the warm-up stages and hands them to the view.
     */
    @Override
    public void clearSelection() {
        // The indicator is switched on here; nothing in this class switches it off.
        view.setLoadingVisible(true);
        api.getWarmupStages(token, language).enqueue(new Callback<ArrayList<StageViewModel>>() {
            @Override
            public void onResponse(Call<ArrayList<StageViewModel>> call, Response<ArrayList<StageViewModel>> response) {
                // A non-2xx answer hands nothing to the view.
                if (response.isSuccessful())
                    view.setStages(response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<StageViewModel>> call, Throwable t) {
                // The screen is stored as the app context before the navigator runs.
                AppGlobals.appContext = view;
                ConnectionLostNavigator.showConnectionLost(t);
            }
        });
    }

    /**
     * Loads the items of one stage and shows the exercise of their code.
     */
    @Override
    public void setBounds(int levelNo, int unitNo, int lessonNo, int subjectNo, int stageNo) {
        view.setLoadingVisible(true);
        // The last argument is always 0 here.
        api.getItems(token, language, levelNo, unitNo, lessonNo, subjectNo, stageNo, 0L).enqueue(new Callback<ArrayList<ItemViewModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ItemViewModel>> call, Response<ArrayList<ItemViewModel>> response) {
                // An empty list is skipped, since the first item's code chooses the exercise; the
                // whole list goes along with it.
                if (response.isSuccessful() && !response.body().isEmpty())
                    view.loadFragment(response.body().get(0).getItemCod(), response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<ItemViewModel>> call, Throwable t) {
                AppGlobals.appContext = view;
                ConnectionLostNavigator.showConnectionLost(t);
            }
        });
    }

    /**
     * A new stage starts unfinished: Next shows again when its exercise is done.
     */
    @Override
    public void onToggle(boolean finished) {
        // The flag is passed on unchanged.
        view.onVisibilityChanged(finished);
    }
}
