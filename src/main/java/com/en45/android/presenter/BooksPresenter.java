/*
 * Fetches pages of books through the books service and feeds them to a RecyclerBinder fragment.
 * The constructor reads the token and language from preferences, then calls view.refresh. A first
 * page creates the BookAdapter and binds it with a vertical LinearLayoutManager. Every later page
 * is appended to that same adapter, so a later page depends on a first page having built it.
 */
package com.en45.android.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BooksViewModel;
import com.en45.android.SimpleJobs.ConnectionLostNavigator;
import com.en45.android.adapter.BookAdapter;
import com.en45.android.contract.BooksService;
import com.en45.android.contract.PreferenceUpdater;
import com.en45.android.contract.RecyclerBinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the books into AssistanceBooksFragment's list: the first page builds the adapter, later
 * pages are added to it. The view is a fragment.
 */
public class BooksPresenter implements PreferenceUpdater {
    RecyclerBinder view;
    BooksService repository;
    Context context;
    String authHeader;
    String language;
    BookAdapter adapter;

    public BooksPresenter(RecyclerBinder view) {
        this.view = view;
        repository = new com.en45.android.service.BooksService();
        context = ((Fragment) view).getContext();
        SharedPreferences sharedPref = context.getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE);
        // Missing preferences fall back to "nothing", giving "bearer nothing" as the header.
        authHeader = "bearer " + sharedPref.getString("token", "nothing");
        language = sharedPref.getString("lang", "nothing");
        view.refresh();
    }

    /**
     * skip as the fragment counts it; first builds the list.
     */
    @Override
    public void setPreference(String skip, final boolean first) {
        repository.fetchBooks(authHeader, language, skip, new Callback<BooksViewModel>() {
            @Override
            public void onResponse(Call<BooksViewModel> call, Response<BooksViewModel> response) {
                // Non-200 codes and non-"0" statuses are dropped silently, leaving the list as it
                // was.
                if (response.code() != 200 || !response.body().getStatus().equals("0"))
                    return;
                if (first) {
                    adapter = new BookAdapter(response.body().getBooks(), context);
                    view.bindViewHolder(new LinearLayoutManager(context), adapter);
                } else {
                    // Appends to the adapter's own list and then redraws every row.
                    adapter.books.addAll(response.body().getBooks());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BooksViewModel> call, Throwable t) {
                // The connection-lost screen is opened from this shared context, so it is set
                // first.
                AppGlobals.appContext = context;
                ConnectionLostNavigator.showConnectionLost(t.getCause());
            }
        });
    }
}
