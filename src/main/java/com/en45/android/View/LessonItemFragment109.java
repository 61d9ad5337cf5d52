package com.en45.android.View;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.adapter.AudioItemAdapter;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.Chapter;
import com.en45.android.voicetext.model.LessonPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Item 109: one row per item, the sentence P1 with its picture G1 and its audio G2. Tapping a
 * row's microphone listens once; each word heard is marked (state 1) and the row passes (1) when
 * every word was heard, or fails (-1). Done is reported once every row has passed.
 */
@SuppressLint("ValidFragment")
public class LessonItemFragment109 extends Fragment {

    ArrayList<Chapter> rows = new ArrayList<>();
    RecyclerView recyclerView;
    AudioItemAdapter adapter;
    SpeechRecognizer recognizer;
    int selectedPosition = -1;

    @SuppressLint("ValidFragment")
    public LessonItemFragment109(ArrayList<ItemViewModel> items) {
        for (ItemViewModel item : items) {
            if (item.getP1() == null) continue;
            List<LessonPage> words = new ArrayList<>();
            for (String word : item.getP1().trim().split(" ")) {
                if (!word.isEmpty()) words.add(new LessonPage(word));
            }
            rows.add(new Chapter(words, item.getG2(), item.getG1(), null));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item109, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_109);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AudioItemAdapter(this, rows);
        recyclerView.setAdapter(adapter);

        recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                showResult(results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
            }

            @Override
            public void onError(int error) {
                showResult(null);
            }

            @Override
            public void onReadyForSpeech(Bundle params) { }

            @Override
            public void onBeginningOfSpeech() { }

            @Override
            public void onRmsChanged(float rmsdB) { }

            @Override
            public void onBufferReceived(byte[] buffer) { }

            @Override
            public void onEndOfSpeech() { }

            @Override
            public void onPartialResults(Bundle partialResults) { }

            @Override
            public void onEvent(int eventType, Bundle params) { }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recognizer != null) recognizer.destroy();
    }

    /**
     * A row already listening is left as it is; a row still listening elsewhere is closed first.
     */
    public void onItemSelected(int position) {
        if (rows.get(position).getCompleted()) return;
        if (selectedPosition != -1 && rows.get(selectedPosition).getCompleted()) {
            recognizer.cancel();
            rows.get(selectedPosition).setCompleted(false);
            markItemDone(selectedPosition);
        }
        selectedPosition = position;
        rows.get(position).setCompleted(true);
        markItemDone(position);

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        recognizer.startListening(intent);
    }

    /**
     * Marks the words of the listening row found in any of the results; no results fail the row.
     */
    void showResult(ArrayList<String> results) {
        if (selectedPosition == -1) return;
        Chapter row = rows.get(selectedPosition);
        ArrayList<String> heard = new ArrayList<>();
        if (results != null) {
            for (String result : results) heard.addAll(Arrays.asList(JobHelper.normalizeText(result).split("\\s+")));
        }
        int heardCount = 0;
        for (LessonPage word : row.getPages()) {
            if (heard.contains(JobHelper.normalizeText(word.getText()))) {
                word.setState(1);
                heardCount++;
            }
        }
        row.setCompleted(false);
        row.setProgress(heardCount == row.getPages().size() ? 1 : -1);
        markItemDone(selectedPosition);
        checkAllDone();
    }

    public void markItemDone(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * A row has passed once all its words were heard; playing its audio afterwards keeps it so.
     */
    public void checkAllDone() {
        for (Chapter row : rows) {
            for (LessonPage word : row.getPages()) {
                if (word.getState() != 1) return;
            }
        }
        ((VisibilityListener) getActivity()).onVisibilityChanged(true);
    }
}
