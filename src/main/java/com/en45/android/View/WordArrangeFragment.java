/*
 * Runs a word-ordering exercise over one or more questions. The constructor makes one Timeline per
 * ItemViewModel from its non-null P parts, with the parts in original order as the key and a
 * shuffled copy as the segments, and takes the audio path from the first item's G1. onCreateView
 * shows the current question as tappable chips in wordFlow. Each tap goes through placeWord: a
 * chip joins placedWords at the position computeWordPosition gives after the last placed chip, or
 * goes back to the home position that showQuestion recorded after layout. checkAnswer compares the
 * placed order with the key. After a delay it advances, finishes through the host's
 * VisibilityListener, or sends all chips home. The animating flag blocks taps during that delay.
 */
package com.en45.android.View;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.Timeline;
import com.en45.android.SimpleJobs.FlowLayout;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class WordArrangeFragment extends Fragment {

    // The system makes the fragment again with this; its host then replaces it with its stage.
    // One empty question lets the view be built.
    public WordArrangeFragment() {
        // Without this element, showQuestion would fail on questions.get(currentIndex). With no
        // segments it builds no chips.
        questions.add(new Timeline(new ArrayList<String>(), new ArrayList<Timeline.Segment>()));
    }

    @SuppressLint("ValidFragment")
    public WordArrangeFragment(ArrayList<ItemViewModel> items){

        // Each item becomes one question, and list order is question order.
        for (ItemViewModel item : items) {

            List<String> parts = new ArrayList<>();
            parts.add(item.getP1());
            parts.add(item.getP2());
            parts.add(item.getP3());
            parts.add(item.getP4());
            parts.add(item.getP5());
            parts.add(item.getP6());
            parts.add(item.getP7());
            parts.add(item.getP8());
            parts.add(item.getP9());
            parts.add(item.getP10());
            parts.add(item.getP11());
            parts.add(item.getP12());

            // Strips null parts; the loop only ends when the index runs past the list
            int counter= 0;
            // Worked example: P1 "I", P2 "am" and the rest null give parts [I, am]. The loop
            // always leaves through the exception, so the question is built in the catch block,
            // with key [I, am] and two segments.
            try {
                do {
                    if (parts.get(counter) == null) {
                        parts.remove(counter);
                    }else
                        counter++;
                }while (true);
            }catch (Exception ex){
                ArrayList<Timeline.Segment> segments = new ArrayList<>();
                ArrayList<String> key = new ArrayList<>();
                for (String part:parts) {
                    key.add(part);
                    // Each segment starts with zero numeric values. showQuestion later sets its X,
                    // Y, width and height from the laid-out chip.
                    segments.add(new Timeline.Segment(part,0, 0,0,0));
                }

                questions.add(new Timeline(key,
                        segments));
            }
        }

        // The list must be non-empty, or get(0) throws here. Only the first item supplies the
        // audio.
        audioPath = items.get(0).getG1();

        for (int i = 0; i < questions.size(); i++) {

            // key and segments are separate lists, so only the displayed order is shuffled. The
            // key keeps the order that checkAnswer expects.
            JobHelper.shuffle(questions.get(i).getSegments());
        }


    }

    int currentIndex = 0;
    List<Timeline> questions = new ArrayList<>();

    /**
     * wordViews and usedViews both hold the current question's chips in segment order. The
     * tutorial reads wordViews, and the position capture in showQuestion reads usedViews.
     */
    ArrayList<TextView> wordViews = new ArrayList<>();
    FlowLayout wordFlow;
    TextView firstLineView;
    TextView secondLineView;
    Button checkButton;
    ImageView playButton;
    TextView questionCounter;
    @SuppressLint("ClickableViewAccessibility")
    private void setupAudio(){
        mediaPrepared = false;

        // With no audio path the button is hidden and mediaPlayer stays null, which is why
        // onDestroyView checks it for null.
        if(audioPath == null){
            playButton.setVisibility(View.GONE);
            return;
        }

        // A one-element array lets the anonymous listeners change the flag, since captured locals
        // must be effectively final.
        final boolean[] playing = {false};
        String url = AppGlobals.baseUrl + audioPath;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // A failing setDataSource is only logged, and the button is still wired.
            mediaPlayer.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first tap the player is prepared asynchronously, and playback starts in
                // onPrepared. Later taps toggle between start and pause.
                if(playing[0]){
                    // Only a prepared player has started and can be paused.
                    if(mediaPrepared)
                        mediaPlayer.pause();
                    playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                }
                else{
                    playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pause_button));
                    if(!mediaPrepared)
                        try {
                            mediaPlayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    else
                        mediaPlayer.start();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // MediaPlayer reports -1 when no duration is available. In that case
                            // the player is not marked prepared and does not start.
                            if(mediaPlayer.getDuration() != -1){
                                mediaPrepared = true;
                                mediaPlayer.start();
                            }
                        }
                    });
                }
                // The flag flips on every tap, whichever branch ran.
                playing[0] = !playing[0];
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Any exception from resetting the icon is swallowed. For example, getContext()
                // returns null once the fragment is detached.
                try {
                    playing[0] = false;
                    playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                }
                catch (Exception ex){
                }
            }
        });
    }
    private void checkAnswer(){
        // This must run before animating is set, because placeWord returns at once while animating
        // is true. If the order were swapped, relayoutWords would clear placedWords and re-add
        // nothing.
        relayoutWords();
        animating = true;
        boolean correct = true;

        // The loop runs over the key's length. Worked example: with a three-word key and two chips
        // placed, placedWords.get(2) throws, and the catch counts the answer as wrong.
        for (int i = 0; i < questions.get(currentIndex).getNames().size(); i++)
            try {
                if(questions.get(currentIndex).getNames().get(i).equals(placedWords.get(i).getView().getText())){
                    placedWords.get(i).getView().setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_correct_second));
                }
                else {
                    placedWords.get(i).getView().setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_wrong_second));
                    correct = false;
                }

                placedWords.get(i).getView().setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            }catch (Exception ex){
                correct = false;
            }

        final boolean allCorrect = correct;

        // Runs on the UI thread 2000 ms later, advancing or resetting, and taps stay ignored until
        // animating is cleared. The check button waits for it too, so that one answer is not taken
        // twice.
        checkButton.setEnabled(false);
        wordFlow.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A run after the exercise left the screen does nothing.
                if (!checkButton.isAttachedToWindow())
                    return;
                animating = false;
                checkButton.setEnabled(true);

                if(allCorrect){
                    // Worked example: with three questions and currentIndex 1, index 2 is shown
                    // next. At index 2 the host activity, which must implement VisibilityListener,
                    // is told the exercise is done.
                    if(currentIndex < questions.size() - 1){
                        currentIndex++;
                        showQuestion();
                    }
                    else
                        ((VisibilityListener) getActivity()).onVisibilityChanged(true);
                }else {
                    // resetWordPositions sends the chips home but leaves the list filled, so it is
                    // cleared here to make every chip unplaced.
                    resetWordPositions();
                    placedWords.clear();
                }
            }
        }, 2000);
    }

    String audioPath;
    MediaPlayer mediaPlayer;
    boolean mediaPrepared ;

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        if(mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_item114, container, false);
        playButton = view.findViewById(R.id.item_114_play);
        checkButton = view.findViewById(R.id.btn_checkandwer_114);
        wordFlow = view.findViewById(R.id.item_112_flow);
        firstLineView = view.findViewById(R.id.first_line_item_112);
        secondLineView = view.findViewById(R.id.second_line_item_112);
        TextView thirdLineView = view.findViewById(R.id.third_line_item_112);
        questionCounter = view.findViewById(R.id.question_order);

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAnswer();
            }
        });

        // Both calls use views looked up above. setupAudio needs playButton, and showQuestion
        // needs questionCounter and wordFlow.
        setupAudio();
        showQuestion();
        // The tutorial only runs when AppGlobals.networkEnabled is true.
        if(AppGlobals.networkEnabled)
            playTutorial();
        return view;
    }

    /**
     * The length in milliseconds of each ObjectAnimator move in placeWord.
     */
    int animDuration = 100;
    /**
     * List order is the answer order that checkAnswer compares with the key.
     */
    List<WordChip> placedWords = new ArrayList<>();
    List<TextView> usedViews = new ArrayList<>();

    /**
     * index is a segment index in the current question. returning is true when the chip is already
     * placed and should go home. fromUser picks an animated move over an instant one.
     */
    void placeWord(final int index, final View src, boolean returning, boolean fromUser){
        if(animating)
            return;
        if(!returning) {
            // The slot is computed before this chip is added, so it sits after the current last
            // chip.
            float[] pos = computeWordPosition(index);

            if(!fromUser){
                src.setX(pos[0]);
                src.setY(pos[1]);
            }
            else {
                if(placedWords.size() == 0){
                    // A translation is measured from the view's layout position. Worked example:
                    // with the first line at X 40, a chip at X 200 and zero translation,
                    // translationX becomes -160, and the chip ends at 40.
                    ObjectAnimator animX = ObjectAnimator.ofFloat(src, "translationX", firstLineView.getX() - src.getX());
                    ObjectAnimator animY = ObjectAnimator.ofFloat(src, "translationY", firstLineView.getY() - src.getY());
                    animX.setDuration(animDuration);
                    animY.setDuration(animDuration);
                    animX.start();
                    animY.start();
                }
                else{
                    ObjectAnimator animX = ObjectAnimator.ofFloat(src, "translationX", pos[0] - src.getX() );
                    ObjectAnimator animY = ObjectAnimator.ofFloat(src, "translationY", pos[1] - src.getY());
                    animX.setDuration(animDuration);
                    animY.setDuration(animDuration);
                    animX.start();
                    animY.start();
                }
            }

            // Appending here makes this chip the last one, which the next computeWordPosition call
            // measures against.
            placedWords.add(new WordChip((TextView) src, index));
        }else{
            // Chip indices are unique within placedWords, so at most one entry is removed.
            for (int i = 0; i < placedWords.size(); i++) {
                if(placedWords.get(i).getIndex() == index){
                    placedWords.remove(i);
                }
            }
            // The home position comes from the segment values that showQuestion captured.
            // relayoutWords then closes the gap the chip left.
            src.setX(questions.get(currentIndex).getSegments().get(index).getX());
            src.setY(questions.get(currentIndex).getSegments().get(index).getY());
            relayoutWords();
        }

        // The segment's selected flag is what the chip's next tap passes as returning. It runs
        // after relayoutWords, which re-selects the remaining chips.
        questions.get(currentIndex).getSegments().get(index).setSelected(!returning);
    }
    /**
     * Worked example with a flow width of 500 and the last chip at X 300, width 120: a 100-wide
     * word gives 520 > 500 and wraps; a 60-wide word gives 480 <= 500 and goes at X 415 on the
     * same row. An empty list gives the first line's position.
     */
    float[] computeWordPosition(int index){
        float x = 0;
        float y = 0;
        if(placedWords.size() == 0){
            x = firstLineView.getX();
            y = firstLineView.getY();
        }
        else{
            // Every wrapped row starts at the second line's X, with Y set 10 px below the last
            // chip, so rows stack downward.
            if(placedWords.get(placedWords.size() - 1).getView().getX()
                    + placedWords.get(placedWords.size() - 1).getView().getWidth()
                    + questions.get(currentIndex).getSegments().get(index).getWidth() > wordFlow.getWidth()){
                x = secondLineView.getX();
                y = placedWords.get(placedWords.size() - 1).getView().getY() + placedWords.get(placedWords.size() - 1).getView().getHeight() + 10;
            }
            else{
                if(placedWords.get(placedWords.size() - 1).getView().getX()
                        + placedWords.get(placedWords.size() - 1).getView().getWidth()
                        + questions.get(currentIndex).getSegments().get(index).getWidth() <= wordFlow.getWidth()){
                    x = placedWords.get(placedWords.size() - 1).getView().getX()
                            + placedWords.get(placedWords.size() - 1).getView().getWidth() - 5;
                    y = placedWords.get(placedWords.size() - 1).getView().getY();
                }
            }
        }
        return new float[]{x, y};
    }
    /**
     * Moves each placed chip home, restores the neutral style and unselects its segment.
     * placedWords itself is left for the caller to clear or rebuild.
     */
    void resetWordPositions(){
        for (int i = 0; i < placedWords.size(); i++) {
            placedWords.get(i).getView().clearAnimation();
        }
        for (int i = 0; i < placedWords.size(); i++) {
            placedWords.get(i).getView().setX(questions.get(currentIndex).getSegments().get(placedWords.get(i).getIndex()).getX());
            placedWords.get(i).getView().setY(questions.get(currentIndex).getSegments().get(placedWords.get(i).getIndex()).getY());

            placedWords.get(i).getView().setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_second));
            placedWords.get(i).getView().setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            questions.get(currentIndex).getSegments().get(placedWords.get(i).getIndex()).setSelected(false);
        }
    }

    /**
     * Pairs a chip view with its segment index, so a placed chip can be traced back to its
     * segment's home position and selected state.
     */
    public class WordChip{
        private TextView view;

        public TextView getView() {
            return view;
        }
        public int getIndex() {
            return index;
        }
        private int index;

        public WordChip(TextView view, int index){
            this.view = view;
            this.index = index;
        }
    }
    /**
     * Set by checkAnswer and cleared by its delayed run. While true, placeWord ignores taps.
     */
    boolean animating = false;
    void showQuestion(){
        // For example, "Question 2 / 5" when currentIndex is 1 of five questions.
        questionCounter.setText("Question " + (currentIndex + 1) + " / " + questions.size());
        for (WordArrangeFragment.WordChip wordChip : placedWords) {
            wordChip.getView().setVisibility(View.GONE);
        }
        placedWords.clear();
        usedViews.clear();
        wordViews.clear();
        for (int i = 0; i < questions.get(currentIndex).getSegments().size(); i++) {
            final TextView wordView = (TextView) getLayoutInflater().inflate(R.layout.__custom_edit_text_radius, wordFlow, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            wordView.setText(questions.get(currentIndex).getSegments().get(i).getLabel());
            wordView.setTextColor(getContext().getResources().getColor(R.color.colorBlack));

            final int index = i;
            wordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passing the segment's selected flag as returning makes one chip toggle
                    // between placed and home.
                    placeWord(index, wordView, questions.get(currentIndex).getSegments().get(index).getSelected(),true);
                }
            });
            wordFlow.addView(wordView, params);
            usedViews.add(wordView);
            wordViews.add(wordView);
        }
        // Once layout has run, remember each word's home position and size
        try {
            // Positions are only known after layout, so a background thread waits 1000 ms and then
            // records them on the UI thread. If the activity is gone by then, the exception from
            // getActivity() is swallowed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < usedViews.size(); i++) {

                                    // usedViews and segments share an index because both were
                                    // filled in the same loop.
                                    questions.get(currentIndex).getSegments().get(i).setX(usedViews.get(i).getX());
                                    questions.get(currentIndex).getSegments().get(i).setY(usedViews.get(i).getY());
                                    questions.get(currentIndex).getSegments().get(i).setHeight(usedViews.get(i).getHeight());
                                    questions.get(currentIndex).getSegments().get(i).setWidth(usedViews.get(i).getWidth());
                                }
                            }
                        });
                    }
                    catch (Exception ex){

                    }
                }
            }).start();
        }
        catch (Exception ex){
        }
    }
    /**
     * Rebuilds the row from the current order without animation. Worked example: with A, B and C
     * placed and B sent back, A goes to the first line and C goes directly after A.
     */
    void relayoutWords(){
        resetWordPositions();
        List<WordArrangeFragment.WordChip> chips = new ArrayList<>(placedWords);
        placedWords.clear();
        for (int i = 0; i < chips.size(); i++) {
            placeWord(chips.get(i).getIndex(), chips.get(i).getView(), false, false);
        }
    }
    /**
     * A background thread waits 4000 ms, shows a ShowcaseView on the chip for the first key word,
     * waits another 4000 ms and hides it. tutorial[0] is written and read only inside the
     * runOnUiThread runnables.
     */
    void playTutorial(){
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    final ShowcaseView[] tutorial = new ShowcaseView[1];
                    try {
                        Thread.sleep(4000);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int targetIndex = 0;
                                for (int i = 0; i < wordViews.size(); i++) {
                                    // If several chips match the first key word, the last one
                                    // wins. If none matches, chip 0 is targeted.
                                    if(wordViews.get(i).getText().equals(questions.get(currentIndex).getNames().get(0))) {
                                        targetIndex = i;
                                    }
                                }
                                ShowcaseView.Builder builder = new ShowcaseView.Builder(getActivity());
                                builder.setTarget(new ViewTarget(wordViews.get(targetIndex)));
                                builder.setContentTitle(getResources().getString(R.string.warmup_w114_message1));
                                builder.hideOnTouchOutside();
                                builder.setContentText(getResources().getString(R.string.warmup_w114_message2));
                                builder.hideOnTouchOutside();
                                builder.withMaterialShowcase();
                                builder.setStyle(R.style.CustomShowcaseTheme2);
                                tutorial[0] = builder.build();
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        Thread.sleep(4000);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tutorial[0].hide();
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }).start();
        }
        catch (Exception ex){
        }
    }
}
