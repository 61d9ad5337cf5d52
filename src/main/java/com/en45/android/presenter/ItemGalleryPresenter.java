/*
 * Pages gallery entries for a topic into a ListController fragment through a GalleryRatingService,
 * which subclasses replace after construction. saveOption shows the refresh spinner, fetches one
 * page and hides the spinner on every answer or failure. A non-"0" status hands the server message
 * to view.onSearch. The first page builds the EducationalAssistanceAdapter and binds it, and later
 * pages go through addPage, which subclasses override to change how a page merges into the rows
 * already shown.
 */
package com.en45.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.GallerysRateShowModel;
import com.en45.android.Api.ViewModels.GallerysRateShowViewModel;
import com.en45.android.SimpleJobs.ConnectionLostNavigator;
import com.en45.android.View.EducationalAssistance;
import com.en45.android.adapter.EducationalAssistanceAdapter;
import com.en45.android.contract.GalleryRatingService;
import com.en45.android.contract.ListController;
import com.en45.android.contract.OptionStore;
import com.en45.android.service.GalleryRateIndexService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the galleries of a topic into MainFragment's list: the first page builds the adapter, later
 * pages are added to it. The view is a fragment of EducationalAssistance.
 */
public class ItemGalleryPresenter implements OptionStore {
    ListController view;
    /**
     * Package-visible so subclasses can replace the service that the constructor sets.
     */
    GalleryRatingService repository;
    Context context;
    String authHeader;
    String language;
    EducationalAssistanceAdapter adapter;

    public ItemGalleryPresenter(ListController view) {
        this.view = view;
        repository = new GalleryRateIndexService();
        // The fragment must already be attached, since the context comes from it and is used right
        // away to read preferences.
        context = ((Fragment) view).getContext();
        SharedPreferences sharedPref = context.getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE);
        authHeader = "bearer " + sharedPref.getString("token", "nothing");
        language = sharedPref.getString("lang", "nothing");
    }

    /**
     * topic as the server takes it, skip as the fragment counts it; first builds the list.
     */
    @Override
    public void saveOption(String topic, String skip, final boolean first) {
        // Set before the request so the spinner shows while loading; every callback path turns it
        // off again.
        view.setRefreshing(true);
        repository.fetchGalleryRating(authHeader, language, topic, skip, new Callback<GallerysRateShowViewModel>() {
            @Override
            public void onResponse(Call<GallerysRateShowViewModel> call, Response<GallerysRateShowViewModel> response) {
                view.setRefreshing(false);
                // Any non-200 code ends here with the spinner already hidden and no message.
                if (response.code() != 200)
                    return;
                if (!response.body().getStatus().equals("0")) {
                    view.onSearch(response.body().getMessage());
                } else if (first) {
                    // The rows open the music or the video screen by the screen's topic.
                    adapter = new EducationalAssistanceAdapter(response.body().getGalleryModel(), context, ((EducationalAssistance) context).topic);
                    view.bindHolder(new LinearLayoutManager(context), adapter);
                } else {
                    addPage(response.body().getGalleryModel());
                }
            }

            @Override
            public void onFailure(Call<GallerysRateShowViewModel> call, Throwable t) {
                view.setRefreshing(false);
                AppGlobals.appContext = context;
                ConnectionLostNavigator.showConnectionLost(t.getCause());
            }
        });
    }

    /**
     * Appends to the adapter's list and redraws all rows; it uses adapter, so it only works after
     * a first page has been bound.
     */
    void addPage(ArrayList<GallerysRateShowModel> page) {
        adapter.items.addAll(page);
        adapter.notifyDataSetChanged();
    }
}
