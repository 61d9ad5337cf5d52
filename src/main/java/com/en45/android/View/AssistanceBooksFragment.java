/*
 * Shows a list of books in a RecyclerView, with a loading panel shown until data is bound. When
 * the view is created, the fragment builds a BooksPresenter, passing itself as the RecyclerBinder,
 * and asks for the first page with setPreference("1", true). The RecyclerBinder callbacks are
 * refresh and bindViewHolder. refresh shows the loading panel and adds a scroll listener that asks
 * for more rows at the bottom of the list. bindViewHolder hides the panel and attaches the layout
 * manager and adapter it is given.
 */
package com.en45.android.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.R;
import com.en45.android.adapter.BookAdapter;
import com.en45.android.contract.PreferenceUpdater;
import com.en45.android.contract.RecyclerBinder;
import com.en45.android.presenter.BooksPresenter;

public class AssistanceBooksFragment extends androidx.fragment.app.Fragment implements RecyclerBinder {

    RecyclerView recyclerView;
    ConstraintLayout loadingContainer;
    /**
     * Typed as the PreferenceUpdater contract, so only setPreference is called on it here.
     */
    PreferenceUpdater presenter;

    public AssistanceBooksFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assistance_books_main_content, container, false);
        recyclerView = view.findViewById(R.id.assistance_book_recycler_view);
        loadingContainer = view.findViewById(R.id.loading_container);
        presenter = new BooksPresenter(this);
        // The first request passes "1" and true, while later requests from the scroll listener
        // pass the current item count and false.
        presenter.setPreference("1", true);
        return view;
    }

    @Override
    public void refresh() {
        loadingContainer.setVisibility(View.VISIBLE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // canScrollVertically(1) is false once the list can move no further down. Reaching
                // the bottom asks the presenter again, passing the adapter's item count as a
                // string.
                if (!AssistanceBooksFragment.this.recyclerView.canScrollVertically(1)) {
                    // getAdapter() is dereferenced here, so bindViewHolder must have attached an
                    // adapter before the list can be scrolled to its end.
                    presenter.setPreference(String.valueOf(AssistanceBooksFragment.this.recyclerView.getAdapter().getItemCount()), false);
                }
            }
        });
    }

    @Override
    public void bindViewHolder(RecyclerView.LayoutManager layoutManager, BookAdapter adapter) {
        // The loading panel is hidden here because data has arrived. The layout manager is set
        // before the adapter.
        loadingContainer.setVisibility(View.GONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
