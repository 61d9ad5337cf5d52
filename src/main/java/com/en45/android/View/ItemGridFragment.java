/*
 * Shows a two-column grid of cards built from item view models and tells the host activity once
 * every card is verified. The constructor turns each ItemViewModel into an AccountInfo.
 * onCreateView hands that list to a CardAdapter together with this fragment. checkAllDone scans
 * the adapter's list, so it needs onCreateView to have run first, and the host activity must
 * implement VisibilityListener.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.en45.android.R;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.adapter.CardAdapter;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.AccountInfo;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ItemGridFragment extends Fragment{

    ArrayList<AccountInfo> items = new ArrayList<>();

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public ItemGridFragment() {
        this(new ArrayList<ItemViewModel>());
    }

    @SuppressLint("ValidFragment")
    public ItemGridFragment( ArrayList<ItemViewModel> itemViewModels){

        // Each view model becomes one card, passing G2 before G1, then P1 and P2, in list order.
        for (int i = 0; i < itemViewModels.size(); i ++)
        {
            AccountInfo info = new AccountInfo(itemViewModels.get(i).getG2(), itemViewModels.get(i).getG1(),
                    itemViewModels.get(i).getP1(), itemViewModels.get(i).getP2());
            items.add(info);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recyclerView is assigned only in onCreateView, so this step expects the view to have
        // been made.
        recyclerView.setAdapter(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item110, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view_item_100);
        adapter = new CardAdapter(items, this);
        // setHasFixedSize tells the RecyclerView its own size does not depend on the adapter's
        // contents; up to 20 off-screen item views are kept for reuse without rebinding.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
        return rootView;
    }

    RecyclerView recyclerView;
    CardAdapter adapter;

    /**
     * Walks the adapter's list rather than the items field and stops at the first unverified card.
     * The host activity is told only when every card is verified.
     */
    public void checkAllDone(){
        // An empty list counts as finished.
        boolean finished = true;
        for (AccountInfo ai: adapter.items) {
            if(!ai.getVerified()) {
                finished = false;
                break;
            }
        }
        if(finished) ((VisibilityListener)getActivity()).onVisibilityChanged(true);
    }

}
