/*
 * Fragment that shows the P1 text of the first item it was built with and, once its view exists,
 * reports visible=true to the host activity.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.contract.VisibilityListener;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class Item120Fragment extends Fragment {
    String itemText;
    TextView textView;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public Item120Fragment() {
    }

    /**
     * Reads only the first element, so the list must hold at least one item; the text is kept
     * until onCreateView sets it on the view.
     */
    @SuppressLint("ValidFragment")
    public Item120Fragment(ArrayList<ItemViewModel> items) {
        itemText = items.get(0).getP1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item120, container, false);
        textView = v.findViewById(R.id.txt_item_120);
        // The host activity must implement VisibilityListener, or the cast on the next line throws
        // ClassCastException.
        textView.setText(itemText);
        ((VisibilityListener) getActivity()).onVisibilityChanged(true);
        return v;
    }
}
