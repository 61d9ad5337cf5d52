/*
 * Builds one row per lesson item from its sentence, then uses Android's speech recognizer to check
 * the rows one at a time. The subclass chooses the row type and how words, the listening flag and
 * the result are stored, and this class reaches rows only through those abstract methods. listen()
 * must run before any row is selected, because onItemSelected starts the recognizer it creates.
 * The adapter must be assigned before any redraw. A selected row starts listening, and the
 * recognizer's result or error reaches showResult, which marks words, sets the row's result,
 * redraws the row and checks whether every word of every row is marked.
 */
package com.en45.android.View;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.voicetext.model.LessonPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The speaking exercises (104, 109): one row per item, the sentence P1 split into words. Touching
 * a row's microphone listens once; each word heard is marked (state 1) and the row passes (1) when
 * every word was heard, or fails (-1). Done is reported once every row has passed.
 */
public abstract class SpeakingFragment<Row> extends Fragment {

    /**
     * Rows in item order, without the items whose P1 is null, so a row index need not match the
     * index of the item it came from.
     */
    ArrayList<Row> rows = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView.Adapter<?> adapter;
    SpeechRecognizer recognizer;
    /**
     * Index of the row last started, or -1 before any row is started; it stays set after that
     * row's result, so a result arriving later is still applied to the same row.
     */
    int selectedPosition = -1;

    SpeakingFragment(ArrayList<ItemViewModel> items) {
        for (ItemViewModel item : items) {
            if (item.getP1() == null) continue;
            List<LessonPage> words = new ArrayList<>();
            // Splitting on a single space leaves empty strings where spaces repeat: "I  am" gives
            // "I", "", "am", and the check below drops the empty one, giving two words.
            for (String word : item.getP1().trim().split(" ")) {
                if (!word.isEmpty()) words.add(new LessonPage(word));
            }
            rows.add(newRow(words, item));
        }
    }

    abstract Row newRow(List<LessonPage> words, ItemViewModel item);

    abstract List<LessonPage> words(Row row);

    abstract boolean isListening(Row row);

    abstract void setListening(Row row, boolean listening);

    /**
     * 1 for a row that passed, -1 for one that failed, as the adapter draws them.
     */
    abstract void setResult(Row row, int result);

    /**
     * Listens with Android's speech recognizer; the results go to the row that is listening.
     */
    void listen() {
        // The recognizer created here is the one onItemSelected starts and cancels and
        // onDestroyView destroys.
        recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                showResult(results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION));
            }

            @Override
            public void onError(int error) {
                // Any recognizer error is handled as hearing nothing, so the listening row fails.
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recognizer != null) recognizer.destroy();
    }

    /**
     * A row already listening is left as it is (the microphone may report every touch event); a
     * row still listening elsewhere is closed first.
     */
    public void onItemSelected(int position) {
        if (isListening(rows.get(position))) return;
        if (selectedPosition != -1 && isListening(rows.get(selectedPosition))) {
            // Cancelling first keeps the earlier request's result off the row selected next; the
            // earlier row is then redrawn as no longer listening.
            recognizer.cancel();
            setListening(rows.get(selectedPosition), false);
            markItemDone(selectedPosition);
        }
        selectedPosition = position;
        setListening(rows.get(position), true);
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
        Row row = rows.get(selectedPosition);
        ArrayList<String> heard = new ArrayList<>();
        if (results != null) {
            for (String result : results) heard.addAll(Arrays.asList(JobHelper.normalizeText(result).split("\\s+")));
        }
        int heardCount = 0;
        // A word that occurs twice in the sentence is marked at both places when it is heard once.
        // States are only set to 1 here, so words marked in an earlier attempt stay marked, while
        // heardCount counts only this attempt: if a three-word row hears two words, 2 != 3 gives
        // -1.
        for (LessonPage word : words(row)) {
            if (heard.contains(JobHelper.normalizeText(word.getText()))) {
                word.setState(1);
                heardCount++;
            }
        }
        setListening(row, false);
        // A row with no words passes, because 0 equals 0.
        setResult(row, heardCount == words(row).size() ? 1 : -1);
        markItemDone(selectedPosition);
        checkAllDone();
    }

    public void markItemDone(int position) {
        // Redraws only that row, so adapter must already be assigned.
        adapter.notifyItemChanged(position);
    }

    /**
     * A row has passed once all its words were heard; playing its audio afterwards keeps it so.
     */
    public void checkAllDone() {
        // Checks word states rather than row results, so words marked over several failed attempts
        // can still complete the exercise. With no rows it reports done at once, and since it runs
        // after every result it can report done more than once.
        for (Row row : rows) {
            for (LessonPage word : words(row)) {
                if (word.getState() != 1) return;
            }
        }
        ((VisibilityListener) getActivity()).onVisibilityChanged(true);
    }
}
