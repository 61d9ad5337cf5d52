/*
 * Runs an exercise in which the learner fills the blanks of a text, group by group, by tapping
 * shuffled answer chips, with an optional audio clip to play. The constructor turns the first
 * item's fifteen fields into groups of AnswerOption, collects every correct answer and shuffles
 * them. onCreateView then builds the player and chips in setupContent and shows the first group.
 * Each group appears as a row of word chips with one underlined blank per correct option.
 * groupIndex, correctAnswer, correctIndex and focusedIndex track the blank being asked;
 * AnswerClickListener and CorrectAnswerRunnable read and advance them, and checkFinished tells the
 * host activity when all answers are placed.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.SimpleJobs.FlowLayout;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.AnswerOption;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class WordQuizFragment extends Fragment {

    // The system makes the fragment again with this; its host then replaces it with its stage.
    // One empty group lets the view be built.
    public WordQuizFragment() {
        groups.add(new ArrayList<AnswerOption>());
    }

    @SuppressLint("ValidFragment")
    public WordQuizFragment(ArrayList<ItemViewModel> items)
    {
        // Only the first item is read, so an empty list throws here; its fields P1 to P15 become
        // groups in that order.
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP1()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP2()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP3()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP4()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP5()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP6()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP7()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP8()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP9()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP10()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP11()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP12()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP13()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP14()));
        groups.add(JobHelper.parseLabeledAnswers(items.get(0).getP15()));
        // G1 is a path appended to AppGlobals.baseUrl in setupContent; null hides the play button.
        audioFile = items.get(0).getG1();
        int i = 0;

        try
        {
            // Drops null groups; after a removal i is stepped back so the group that moved into
            // slot i is checked too.
            int length = groups.size();
            while(i < length){
                if(groups.get(i) == null){
                    groups.remove(i);
                    length = groups.size();
                    i--;
                }
                i++;
            }
        }
        catch (Exception ex){}
        //collect the correct answers
        for (int j = 0; j < groups.size(); j++)
        {
            // This runs before empty options are removed, so answers gets one entry per correct
            // option, in group order, and its size is the count checkFinished waits for.
            for (int k = 0; k < groups.get(j).size(); k ++){
                if(groups.get(j).get(k).isCorrect()){
                    answers.add(groups.get(j).get(k).getAnswer());
                }
            }
        }

        //Remove empty options from each group
        for (int j = 0; j < groups.size(); j++)
        {
            int x = 0;
            int y = groups.get(j).size(); //no of inner elements
            while(x < y)
            {
                try
                {
                    // An option is kept when its answer or its display text is non-empty and
                    // dropped only when both are empty. x advances only on a keep, since a removal
                    // shifts the next option into slot x. Any exception ends the scan of this
                    // group, leaving its remaining options as they are.
                    if (!((groups.get(j).get(x).getAnswer().equals("") || groups.get(j).get(x).getAnswer() == null)) || !((groups.get(j).get(x).getDisplayText().equals("") || groups.get(j).get(x).getDisplayText() == null)))
                    {
                        x++;
                    }
                    else
                    {
                        groups.get(j).remove(x);
                        y = groups.get(j).size();
                    }
                }
                catch (Exception ex) { break; }
            }
        }

        //Remove empty groups
        try
        {
            int length = groups.size();
            // Same step-back as above: after removing group x the loop checks slot x again.
            for(int x = 0; x < length; x++){
                if(groups.get(x).size() == 0)
                {
                    groups.remove(x);
                    length = groups.size();
                    x--;
                }
            }
        }
        catch (Exception ex){}

        // Chip i in setupContent shows answers.get(i), so this shuffle sets the chip order;
        // answers are matched by text, not position.
        JobHelper.shuffle(answers);
    }

    /**
     * Appends the group at groupIndex as a new row under the earlier ones and focuses its first
     * blank. Each option marked correct becomes one underlined blank added to wordViews, so
     * wordViews keeps the blanks in the order they are asked. Other options are split into one
     * chip per word so the flow layout can wrap between words. A group with no correct option is
     * passed over by recursion until a group with a blank or the last group is reached.
     */
    void showGroup(){
        // density turns dp into pixels, e.g. an 8 dp margin becomes 16 px at density 2.
        final float density = getContext().getResources().getDisplayMetrics().density;
        flowLayout.setVisibility(View.VISIBLE);
        final List<AnswerOption> options = groups.get(groupIndex);
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        FlowLayout layout = new FlowLayout(getContext());
        layout_params.setMargins((int)(8 * density),(int)(10 * density),(int)(8 * density),(int)(10 * density));
        LinearLayout linear = new LinearLayout(getContext());
        layout.setLayoutParams(layout_params);
        // Even and odd groups get different backgrounds so neighbouring rows stand apart.
        if (groupIndex % 2 == 0) linear.setBackground(getActivity().getResources().getDrawable(R.drawable.dialog_box));
        else linear.setBackground(getActivity().getResources().getDrawable(R.drawable.dialog_box_second));
        for (int i = 0; i < options.size(); i++){
            if(options.get(i).isCorrect()) {
                TextView custom_button = (TextView) getLayoutInflater().inflate(R.layout._item_textview, layout, false);
                custom_button.setBackground(getContext().getResources().getDrawable(R.drawable.border_bottom_raduis));
                custom_button.setTextSize(16);
                custom_button.setPadding(0, (int) (6 * density), 0, 0);
                custom_button.setTextColor(getContext().getResources().getColor(R.color.colorCorrectSecondary));
                wordViews.add(custom_button);
                custom_button.setText(options.get(i).getDisplayText());
                custom_button.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                layout.addView(custom_button);
             }
            else{
               // Repeated spaces give empty strings from split; the check below skips them.
               String[] words = options.get(i).getDisplayText().trim().split(" ");
                for (String w: words) {
                    if(w != null && !w.isEmpty())
                    {
                        TextView custom_button = (TextView) getLayoutInflater().inflate(R.layout._item_textview, layout, false);
                        custom_button.setTextSize(16);
                        custom_button.setPadding(10, (int) (3 * density), 10,0);
                        custom_button.setText(w);
                        layout.addView(custom_button);
                    }
                }

            }
        }
        linear.addView(layout);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1000);
        rowContainer.addView(linear);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        linear.setAnimation(set);
        if(!selectCorrectInGroup()){
            if(groupIndex < groups.size() - 1) {
                groupIndex++;
                showGroup();
            }
        }
        else{
            // On the first group focusedIndex is -1, so get(-1) throws and is caught, since there
            // is no earlier blank to unfocus.
            try {
                wordViews.get(focusedIndex).setBackground(getContext().getResources().getDrawable(R.drawable.border_bottom_raduis));
            }catch (Exception ex){}
            // The next blank is the one after the last: e.g. after blanks 0 and 1 are filled,
            // focusedIndex goes from 1 to 2.
            focusedIndex++;
            wordViews.get(focusedIndex).setBackground(getContext().getResources().getDrawable(R.drawable.border_bottom_raduis_focused));
        }
        scrollView.scrollTo(scrollView.getScrollX(),scrollView.getScrollY() + layout.getHeight());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player exists only when setupContent found an audio path.
        if(mediaPlayer != null){
            mediaPlayer.release();
        }
    }

    /**
     * audioPrepared turns true only after onPrepared sees a known duration, and it decides whether
     * a play tap prepares or starts the player.
     */
    MediaPlayer mediaPlayer;
    boolean audioPrepared;
    String audioFile;
    ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item108, container, false);
        flowLayout = rootView.findViewById(R.id.item_108_linear_second);
        rowContainer = rootView.findViewById(R.id.item_108_linear_first);
        playButton = rootView.findViewById(R.id.item_108_play);
        scrollView = rootView.findViewById(R.id.item_108_scrollview);
        // setupContent needs playButton and flowLayout found first; showGroup sets correctAnswer
        // and wordViews, which showTutorial reads, so the tutorial comes last.
        setupContent();
        showGroup();
        if (AppGlobals.networkEnabled) {
            showTutorial();
        }
        return rootView;
    }

    /**
     * One entry per blank; duplicate answers stay and get one chip each.
     */
    ArrayList<String> answers = new ArrayList<>();
    /**
     * Position within the current group of the option being asked; CorrectAnswerRunnable clears
     * that option's flag through it.
     */
    int correctIndex = 0;

    FlowLayout flowLayout;
    LinearLayout rowContainer;
    ImageView playButton;
    ArrayList<ArrayList<AnswerOption>> groups = new ArrayList<>();

    /**
     * wordViews holds the blanks of every group shown so far, in order; answerViews holds the
     * answer chips in the order of answers.
     */
    ArrayList<TextView> wordViews = new ArrayList<>();
    ArrayList<TextView> answerViews = new ArrayList<>();
    int correctCount = 0;
    int groupIndex = 0;
    String correctAnswer = "";
    /**
     * -1 until showGroup focuses the first blank.
     */
    int focusedIndex = -1;

    /**
     * Sets up the audio player and fills the flow layout with one tappable chip per entry in
     * answers. The player gets its URL here but is not prepared. The first play tap calls
     * prepareAsync and playback starts in onPrepared. Later taps switch between pause and start,
     * and the icon shows the next action.
     */
    void setupContent(){
        audioPrepared = false;
        if(audioFile == null){
            playButton.setVisibility(View.GONE);
        }else {
            // A one-element array lets the anonymous listeners below change the flag.
            final boolean[] playing = {false};
            String url = AppGlobals.baseUrl + audioFile; // the URL of the audio file
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // A failure here is only printed; the later prepareAsync then fails and is caught
                // in the tap handler.
                mediaPlayer.setDataSource(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (playing[0]) {
                            // Only a prepared player has started and can be paused.
                            if (audioPrepared)
                                mediaPlayer.pause();
                            playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                        }
                        else
                        {
                            playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pause_button));
                            if(!audioPrepared) {
                                try {
                                    mediaPlayer.prepareAsync();
                                } catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            }else
                            {
                                mediaPlayer.start();
                            }
                            // A duration of -1 leaves audioPrepared false and nothing plays.
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer player) {
                                    //the MediaPlayer is ready
                                    if(mediaPlayer.getDuration() != -1){
                                        audioPrepared = true;
                                        mediaPlayer.start();
                                    }
                                }
                            });
                        }
                        // The flag flips even while preparation is pending, so a second tap before
                        // onPrepared shows the play icon without pausing.
                        playing[0] = !playing[0];
                    } catch (Exception ex) {
                        Log.i("LOGERROR", ex.getLocalizedMessage());
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try
                    {
                        // audioPrepared stays true, so the next tap calls start, which plays the
                        // finished clip again from the beginning.
                        playing[0] = false;
                        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                    }
                    catch (Exception ex){}
                }
            });
        }
        //Fill flow layout with words
        for (int i = 0; i < answers.size(); i ++){
            TextView custom_button = (TextView) getLayoutInflater().inflate(R.layout.__custom_edit_text_radius, flowLayout, false);
            LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            custom_button.setText(answers.get(i));
            custom_button.setShadowLayer(0,0,0,0);
            custom_button.setTextColor(getResources().getColor(R.color.colorBlack));
            // Each listener holds its chip's index into answers and the chip itself.
            custom_button.setOnClickListener(new AnswerClickListener(this, i, custom_button));
            // The padded wrapper puts 10 px around each chip in the flow layout.
            LinearLayout linear = new LinearLayout(getContext());
            linear.setLayoutParams(layout_params);
            linear.setPadding(10, 10, 10, 10);
            linear.addView(custom_button);
            answerViews.add(custom_button);
            flowLayout.addView(linear);
        }
    }

    /**
     * Tells the host activity, which must implement VisibilityListener, once correctCount reaches
     * the number of correct answers, and again on any later call.
     */
    void checkFinished() {
        if (correctCount >= answers.size()) {
            ((VisibilityListener)getActivity()).onVisibilityChanged(true);
        }
    }

    /**
     * Finds the first option in the current group still marked correct and stores its answer and
     * position as the blank being asked. Returns false when none is left, which makes callers move
     * to the next group. It depends on CorrectAnswerRunnable clearing the flag of each answered
     * option.
     */
    boolean selectCorrectInGroup(){
        for (int i = 0; i < groups.get(groupIndex).size(); i++) {
            if(groups.get(groupIndex).get(i).isCorrect()){
                correctAnswer = groups.get(groupIndex).get(i).getAnswer();
                correctIndex = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a two-step hint: 2 seconds in, it highlights the answer chip whose text equals the
     * current correctAnswer; 4 seconds later it swaps that for a highlight on the first blank; 4
     * seconds after that it hides it. The sleeps run on a separate thread and each step is posted
     * to the UI thread, where views may be changed. showcases holds the visible hint so the next
     * step can hide it; if several chips match, the last one built is kept.
     */
    void showTutorial() {
        try {
            Thread t = new Thread(new Runnable() {
                public void run() {
                    final ShowcaseView[] showcases = {null};
                    try {
                        Thread.sleep(2000);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (TextView t : answerViews) {
                                    if (t.getText().equals(correctAnswer)) {
                                        ShowcaseView.Builder builder = new ShowcaseView.Builder(getActivity());
                                        builder.setTarget(new ViewTarget(t));
                                        builder.setContentTitle(getResources().getString(R.string.warmup_w108_message1));
                                        builder.hideOnTouchOutside();
                                        builder.setContentText(getResources().getString(R.string.warmup_w108_message3));
                                        builder.withMaterialShowcase();
                                        builder.setStyle(R.style.CustomShowcaseTheme2);
                                        showcases[0] = builder.build();
                                    }
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try
                    {
                        Thread.sleep(4000);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showcases[0].hide();
                                ShowcaseView.Builder builder = new ShowcaseView.Builder(getActivity());
                                builder.setTarget(new ViewTarget(wordViews.get(0)));
                                builder.setContentTitle(getResources().getString(R.string.warmup_w108_message1));
                                builder.hideOnTouchOutside();
                                builder.setContentText(getResources().getString(R.string.warmup_w108_message2));
                                builder.withMaterialShowcase();
                                builder.setStyle(R.style.CustomShowcaseTheme2);
                                showcases[0] = builder.build();
                            }
                        });
                    }catch (Exception ex){ex.printStackTrace();}
                    try {
                        Thread.sleep(4000);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showcases[0].hide();
                            }
                        });
                    }catch (Exception ex){ex.printStackTrace();}
                }
            });
            t.start();
        }
        catch (Exception ex){}
    }
}
