/*
 * Every request carries the token and language read once at construction, except the dictionary
 * lookup, which sends only the token. Stage rates are shared through the static
 * StageAdapter.stages list, so the calls that read or write rates depend on the stage list having
 * been loaded first. Answers go back to LessonStage. Network failures set AppGlobals.appContext to
 * the activity and open the connection-lost screen, while unsuccessful HTTP answers are dropped
 * without a message.
 */
package com.en45.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ApplicationDictionaryModel;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.Api.ViewModels.StageViewModel;
import com.en45.android.DB.Entities.Cards;
import com.en45.android.DB.RoomDB;
import com.en45.android.DB.dao.CardDao;
import com.en45.android.R;
import com.en45.android.SimpleJobs.ConnectionLostNavigator;
import com.en45.android.View.LessonStage;
import com.en45.android.adapter.StageAdapter;
import com.en45.android.contract.ScoreTracker;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lesson presenter: loads a lesson's stages and each stage's items, saves the stages passed,
 * gathers their rates for the result, and looks words up in the dictionary for the flashcards.
 */
public class LessonStagePresenter implements ScoreTracker {
    private LessonStage view;
    private ContentService api;
    private String token;
    private String language;

    public LessonStagePresenter(LessonStage view) {
        this.view = view;
        api = ApiClient.getClient().create(ContentService.class);
        SharedPreferences sharedPref = view.getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE);
        // With no saved token the header is "bearer "; with no saved language "NA" is sent.
        token = "bearer " + sharedPref.getString("token", "");
        language = sharedPref.getString("lang", "NA");
    }

    /**
     * Loads the lesson's stages and ends them with the report entry, which StageAdapter draws as
     * a flag (stage number -7).
     */
    @Override
    public void subtractScore(int levelNo, int unitNo, int lessonNo) {
        api.getStages(token, language, levelNo, unitNo, lessonNo).enqueue(new Callback<ArrayList<StageViewModel>>() {
            @Override
            public void onResponse(Call<ArrayList<StageViewModel>> call, Response<ArrayList<StageViewModel>> response) {
                if (!response.isSuccessful())
                    return;
                ArrayList<StageViewModel> stages = response.body();
                // Only the stage number is set on this entry; resetScore later drops the last
                // entry when it collects rates.
                StageViewModel report = new StageViewModel();
                report.setStageNo(-7);
                // Added to the server's own list, so the report entry is always last.
                stages.add(report);
                view.applyFilter(new StageAdapter(stages, view));
            }

            @Override
            public void onFailure(Call<ArrayList<StageViewModel>> call, Throwable t) {
                AppGlobals.appContext = view;
                ConnectionLostNavigator.showConnectionLost(t);
            }
        });
    }

    /**
     * Loads the items of one stage and shows the exercise of their code.
     */
    @Override
    public void addBonus(int levelNo, int unitNo, int lessonNo, int subjectNo, int stageNo) {
        view.setLoading(true);
        api.getItems(token, language, levelNo, unitNo, lessonNo, subjectNo, stageNo, 0L).enqueue(new Callback<ArrayList<ItemViewModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ItemViewModel>> call, Response<ArrayList<ItemViewModel>> response) {
                // An empty list shows nothing; otherwise the first item's code stands for the
                // whole list.
                if (response.isSuccessful() && !response.body().isEmpty())
                    view.setItems(response.body().get(0).getItemCod(), response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<ItemViewModel>> call, Throwable t) {
                AppGlobals.appContext = view;
                ConnectionLostNavigator.showConnectionLost(t);
            }
        });
    }

    /**
     * The rate the stage shown gets when it is saved.
     */
    @Override
    public void addScore(int subjectNo, int stageNo, int rate) {
        // Only passes the values to the view; nothing is sent to the server.
        view.updateCounters(subjectNo, stageNo, rate);
    }

    /**
     * Saves a stage passed, and gives its rate to the stage at the index.
     */
    @Override
    public void setProgress(int levelNo, int unitNo, int lessonNo, int subjectNo, int stageNo, int rate, int index) {
        // The local rate is set before the request and stays even if the save fails; index points
        // into the static stage list, so it must be below that list's size.
        StageAdapter.stages.get(index).setRate(rate);
        // The answer body is ignored; only a network failure is reported.
        api.saveStagePass(token, language, levelNo, unitNo, lessonNo, subjectNo, stageNo, rate, 0L).enqueue(new Callback<BaseViewModel>() {
            @Override
            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
            }

            @Override
            public void onFailure(Call<BaseViewModel> call, Throwable t) {
                AppGlobals.appContext = view;
                ConnectionLostNavigator.showConnectionLost(t);
            }
        });
    }

    /**
     * Shows the result: the rate of each stage, the report entry left out.
     */
    @Override
    public void resetScore(int levelNo, int unitNo, int lessonNo) {
        ArrayList<Integer> rates = new ArrayList<>();
        // With stages 1, 2 and the report entry, size is 3 and only the first two rates are
        // collected; this relies on the report entry being last.
        for (StageViewModel stage : StageAdapter.stages.subList(0, StageAdapter.stages.size() - 1))
            rates.add(stage.getRate());
        view.selectIds(rates);
    }

    /**
     * Looks the word up in the dictionary and shows its meanings.
     */
    @Override
    public void setStatus(String word) {
        // Only the token is sent here, without the language.
        api.lookupDictionary(token, word).enqueue(new Callback<List<ApplicationDictionaryModel>>() {
            @Override
            public void onResponse(Call<List<ApplicationDictionaryModel>> call, Response<List<ApplicationDictionaryModel>> response) {
                // A failed HTTP answer is dropped without a message.
                if (response.isSuccessful())
                    view.setDictionaries(response.body());
            }

            @Override
            public void onFailure(Call<List<ApplicationDictionaryModel>> call, Throwable t) {
                AppGlobals.appContext = view;
                ConnectionLostNavigator.showConnectionLost(t);
            }
        });
    }

    /**
     * Puts the word and its meaning in the flashcards' box at level 1, as CardsPresenter does.
     */
    @Override
    public void setNote(String word, String meaning) {
        // Both texts must be non-null and not blank after trimming; otherwise the format message
        // is shown and nothing is stored.
        if (word != null && meaning != null && !word.trim().equals("") && !meaning.trim().equals("")) {
            CardDao cards = RoomDB.getInstance(view).getCardDao();
            // The duplicate check uses the trimmed word, so "cat " and "cat" count as the same
            // card.
            if (cards.getCardByFront(word.trim()) == null) {
                Cards card = new Cards();
                card.setFront(word.trim());
                card.setBack(meaning.trim());
                card.setLevel(1);
                cards.insertCard(card);
                // The view's search method is used here to show the result message.
                view.search(view.getResources().getString(R.string.setting_success_message));
            } else
                view.search(view.getResources().getString(R.string.lightener_duplicated_word_message));
        } else
            view.search(view.getResources().getString(R.string.lightener_incorrect_format_message));
    }

    /**
     * Whether the stage shown is done (its exercise has shown Next).
     */
    @Override
    public boolean isComplete() {
        // Delegates to the view's isEmpty; the presenter keeps no completion state of its own.
        return view.isEmpty();
    }
}
