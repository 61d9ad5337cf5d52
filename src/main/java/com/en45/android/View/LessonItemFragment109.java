/*
 * Fills SpeakingFragment's hooks for Chapter rows. newRow builds a row from the word list and the
 * item's getG2 and getG1 values. The other overrides use the row's completed flag as the listening
 * state and its progress as the result. onCreateView lists the base's rows through an
 * AudioItemAdapter and then calls listen.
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
import com.en45.android.adapter.AudioItemAdapter;
import com.en45.android.model.Chapter;
import com.en45.android.voicetext.model.LessonPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Item 109: the sentences P1 with their picture G1 and their audio G2, in AudioItemAdapter's rows.
 */
@SuppressLint("ValidFragment")
public class LessonItemFragment109 extends SpeakingFragment<Chapter> {

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public LessonItemFragment109() {
        // With an empty list there are no rows to show.
        this(new ArrayList<ItemViewModel>());
    }

    @SuppressLint("ValidFragment")
    public LessonItemFragment109(ArrayList<ItemViewModel> items) {
        super(items);
    }

    @Override
    Chapter newRow(List<LessonPage> words, ItemViewModel item) {
        // The words come first, then getG2 and getG1; the fourth argument is always null here.
        return new Chapter(words, item.getG2(), item.getG1(), null);
    }

    @Override
    List<LessonPage> words(Chapter row) {
        return row.getPages();
    }

    @Override
    boolean isListening(Chapter row) {
        // getCompleted serves as the listening state, and setListening writes the same flag.
        return row.getCompleted();
    }

    @Override
    void setListening(Chapter row, boolean listening) {
        row.setCompleted(listening);
    }

    @Override
    void setResult(Chapter row, int result) {
        // The result is kept as the row's progress.
        row.setProgress(result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item109, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_109);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // rows and the adapter field come from SpeakingFragment; the adapter is also given this
        // fragment.
        adapter = new AudioItemAdapter(this, rows);
        recyclerView.setAdapter(adapter);
        // listen runs after the adapter is attached, so the rows are already bound when it starts.
        listen();
        return view;
    }
}
