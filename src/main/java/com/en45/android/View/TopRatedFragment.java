/*
 * Shows the top-rated list for the host activity's topic through a RateGalleryPresenter that holds
 * this fragment as its ListController. The first saveOption call sends the topic with every "get"
 * removed, offset "0" and flag true. The loading container stays up until bindHolder installs the
 * layout manager and adapter and hides it. From then on the scroll listener repeats the call with
 * flag false, and setRefreshing toggles the progress bar.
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
import com.en45.android.presenter.RateGalleryPresenter;

public class TopRatedFragment extends androidx.fragment.app.Fragment implements ListController {



    @Override
    public void loadMore() {

    }

    OptionStore presenter;
    RecyclerView recyclerView;
    ConstraintLayout loadingContainer;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_educational_assistance_toprated_content, container, false);

        progressBar = rootView.findViewById(R.id.progress);

        presenter = new RateGalleryPresenter(this);
        recyclerView = rootView.findViewById(R.id.educational_assistance_recycler_view);

        // The host must be an EducationalAssistance activity, or this cast throws.
        presenter.saveOption(((EducationalAssistance) getActivity()).topic.replace("get", ""), "0", true);

        loadingContainer = rootView.findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.VISIBLE);

        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // canScrollVertically(1) turns false at the bottom. Every scroll-state
                        // change there repeats the request with the adapter's item count as
                        // offset, for example "20" after twenty items.
                        if (!TopRatedFragment.this.recyclerView.canScrollVertically(1)) {
                            presenter.saveOption(((EducationalAssistance) TopRatedFragment.this.getActivity()).topic.replace("get", ""), String.valueOf(TopRatedFragment.this.recyclerView.getAdapter().getItemCount()), false);
                        }
                    }
                }
        );
        recyclerView.setNestedScrollingEnabled(false);
        return rootView;
    }

    @Override
    public void bindHolder(RecyclerView.LayoutManager layoutManager, EducationalAssistanceAdapter adapter) {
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
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        progressBar.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
    }
}
