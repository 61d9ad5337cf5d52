/*
 * Presenter that feeds the reports screen from the report service. The constructor reads the
 * bearer token and language once from shared preferences and keeps them for every request, then
 * has the view set up its widgets. playAudio asks for today's totals and hands the time string,
 * lesson count and xp, as text, to showToday. stopAudio asks for last week's days and turns them
 * into three parallel lists of chart entries, plus one date label per day, for updateChart. Both
 * answer on Retrofit callbacks, and an unsuccessful or failed call leaves the view as it was.
 */
package com.en45.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ApplicationReportsAllActivityViewModel;
import com.en45.android.Api.ViewModels.ApplicationReportsLastWeekActivityModel;
import com.en45.android.Api.ViewModels.ApplicationReportsLastWeekActivityViewModel;
import com.en45.android.contract.AudioController;
import com.en45.android.contract.ChartDataLoader;
import com.en45.android.contract.ReportService;
import com.github.mikephil.charting.data.Entry;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Report presenter: today's figures are loaded first, then last week's xp, lessons and time for
 * the chart, one day per x label.
 */
public class ReportsPresenter implements AudioController {
    /**
     * The view is also used as a Context for preferences, so it must be an Android Context or the
     * constructor throws ClassCastException.
     */
    ChartDataLoader view;
    /**
     * Set once in the constructor to the service class of the same simple name; the fully
     * qualified name avoids a clash with the imported contract interface.
     */
    ReportService repository;
    /**
     * Built once, so a token saved after this presenter is made is not seen until a new presenter
     * is created.
     */
    String token;
    String language;

    public ReportsPresenter(ChartDataLoader view) {
        this.view = view;
        repository = new com.en45.android.service.ReportService();
        SharedPreferences sharedPref = ((Context) view).getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE);
        // The stored token gets the "bearer " prefix that both report requests take as their
        // authorization value.
        token = "bearer " + sharedPref.getString("token", "nothing");
        language = sharedPref.getString("lang", "nothing");
        // Called last, once token and language are ready.
        view.initViews();
    }

    /**
     * showToday gets the time string, and the lesson and xp counts turned into strings by
     * concatenation with an empty string.
     */
    @Override
    public void playAudio() {
        // Days 0 to 1 before today: today alone.
        repository.fetchAllReports(token, language, 0, 1, new Callback<ApplicationReportsAllActivityViewModel>() {
            @Override
            public void onResponse(Call<ApplicationReportsAllActivityViewModel> call, Response<ApplicationReportsAllActivityViewModel> response) {
                // Only a successful HTTP response is read; any other status shows nothing.
                if (response.isSuccessful())
                    view.showToday(response.body().getReportsAllActivity().getTimeStr(), response.body().getReportsAllActivity().getLesson() + "", response.body().getReportsAllActivity().getXp() + "");
            }

            // A network failure is ignored, so the today fields keep what they showed before.
            @Override
            public void onFailure(Call<ApplicationReportsAllActivityViewModel> call, Throwable t) {

            }
        });
    }

    /**
     * Last week's report, reshaped for the chart.
     */
    @Override
    public void stopAudio() {
        repository.fetchLastWeekReports(token, language, new Callback<ApplicationReportsLastWeekActivityViewModel>() {
            @Override
            public void onResponse(Call<ApplicationReportsLastWeekActivityViewModel> call, Response<ApplicationReportsLastWeekActivityViewModel> response) {
                // A non-2xx answer leaves the chart untouched.
                if (!response.isSuccessful())
                    return;
                // days holds the x labels; the three entry lists hold one point per day each, all
                // in the same order.
                ArrayList<String> days = new ArrayList<>();
                ArrayList<Entry> xp = new ArrayList<>(), lessons = new ArrayList<>(), time = new ArrayList<>();
                for (ApplicationReportsLastWeekActivityModel day : response.body().getReportsLastWeekActivity()) {
                    // The x position is days.size() read before the date is added, so it is the
                    // day's index: the first day gets 0, the second 1, and each entry lines up
                    // with its label in days.
                    xp.add(new Entry(day.getXp(), days.size()));
                    lessons.add(new Entry(day.getLesson(), days.size()));
                    time.add(new Entry(day.getTime().floatValue(), days.size()));
                    // Added last, after the three entries, which keeps the index above equal for
                    // all three.
                    days.add(day.getDate());
                }
                // An empty week gives four empty lists.
                view.updateChart(days, xp, lessons, time);
            }

            // Failures are dropped silently.
            @Override
            public void onFailure(Call<ApplicationReportsLastWeekActivityViewModel> call, Throwable t) {

            }
        });
    }
}
