/*
 * Shows the main list for the host activity's topic, driven by an ItemGalleryPresenter that holds
 * this fragment as its ListController. onCreateView makes the first saveOption call with the topic
 * as is, offset "1" and flag true, and it shows the loading container. That container stays up
 * until bindHolder installs the layout manager and adapter and hides it. Later calls come from the
 * scroll listener with flag false, and setRefreshing toggles the progress bar.
 */
package com.en45.android.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.adapter.EducationalAssistanceAdapter;
import com.en45.android.contract.ListController;
import com.en45.android.contract.OptionStore;
import com.en45.android.presenter.ItemGalleryPresenter;

public class MainFragment extends androidx.fragment.app.Fragment implements ListController {



    @Override
    public void loadMore() {

    }

    OptionStore presenter;
    RecyclerView recyclerView;
    ConstraintLayout loadingContainer;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_educational_assistance_main_content, container, false);

        progressBar = rootView.findViewById(R.id.progress);

        presenter = new ItemGalleryPresenter(this);
        recyclerView = rootView.findViewById(R.id.educational_assistance_recycler_view);

        // Unlike the favorites and top-rated lists, the topic is sent unchanged and the first
        // offset is "1", not "0". The host must be an EducationalAssistance activity, or the cast
        // throws.
        presenter.saveOption(((EducationalAssistance) getActivity()).topic, "1", true);

        loadingContainer = rootView.findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.VISIBLE);

        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // canScrollVertically(1) is false once the bottom is reached. The request
                        // repeats on every scroll-state change while there, using the adapter's
                        // item count as the offset.
                        if (!MainFragment.this.recyclerView.canScrollVertically(1)) {
                            presenter.saveOption(((EducationalAssistance) MainFragment.this.getActivity()).topic, String.valueOf(MainFragment.this.recyclerView.getAdapter().getItemCount()), false);
                        }
                    }
                }
        );
        // The list then takes no part in nested scrolling with an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        return rootView;
    }

    @Override
    public void bindHolder(RecyclerView.LayoutManager layoutManager, EducationalAssistanceAdapter adapter) {
        // Hides the loading view once the presenter supplies the list. The layout manager goes in
        // before the adapter.
        loadingContainer.setVisibility(View.GONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSearch(String keyword) {
        JobHelper.showMessageDialog(getActivity(), keyword);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // INVISIBLE rather than GONE keeps the bar's space, so nothing shifts.
        progressBar.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
    }
}
