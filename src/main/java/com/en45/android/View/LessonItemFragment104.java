/*
 * Fills SpeakingFragment's hooks for ItemGroup rows. newRow builds a row from the word list and
 * the item's getG2 and getP1 values. The other overrides map the base class's listening flag and
 * result onto the row's opened flag and selected index. onCreateView lists the base's rows through
 * a VoiceRecordAdapter and then calls listen.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.adapter.VoiceRecordAdapter;
import com.en45.android.voicetext.model.ItemGroup;
import com.en45.android.voicetext.model.LessonPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Item 104: the sentences P1 with their audio G2, in VoiceRecordAdapter's rows.
 */
@SuppressLint("ValidFragment")
public class LessonItemFragment104 extends SpeakingFragment<ItemGroup> {

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public LessonItemFragment104() {
        // With an empty list there are no rows to show.
        this(new ArrayList<ItemViewModel>());
    }

    @SuppressLint("ValidFragment")
    public LessonItemFragment104(ArrayList<ItemViewModel> items) {
        super(items);
    }

    @Override
    ItemGroup newRow(List<LessonPage> words, ItemViewModel item) {
        // The words come first, then getG2 and getP1, in that order.
        return new ItemGroup(words, item.getG2(), item.getP1());
    }

    @Override
    List<LessonPage> words(ItemGroup row) {
        return row.getItems();
    }

    @Override
    boolean isListening(ItemGroup row) {
        // The row's opened flag serves as its listening state; setListening writes the same flag.
        return row.isOpened();
    }

    @Override
    void setListening(ItemGroup row, boolean listening) {
        row.setOpened(listening);
    }

    @Override
    void setResult(ItemGroup row, int result) {
        // The result is kept as the row's selected index.
        row.setSelectedIndex(result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item104, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_104);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // rows and the adapter field come from SpeakingFragment; the adapter is also given this
        // fragment.
        adapter = new VoiceRecordAdapter(this, rows);
        recyclerView.setAdapter(adapter);
        // listen runs after the adapter is attached, so the rows are already bound when it starts.
        listen();
        return view;
    }
}
