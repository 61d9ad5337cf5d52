/*
 * Runs a listening exercise in which each question can play an audio clip and offers pictures as
 * answers, shown one question at a time. The constructor turns the given items into the questions
 * list, onCreateView binds the views and draws the first question, and showQuestion rebuilds the
 * play button and answer cards for whichever question currentIndex points to. A correct pick
 * advances currentIndex one second later and calls showQuestion again. After the last question,
 * the host activity, which must implement VisibilityListener, is told with true. Each question
 * with audio gets its own MediaPlayer, which is released before an advance and when the view is
 * destroyed.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.SimpleJobs.FlowLayout;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.CourseGroup;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item 106
 */
@SuppressLint("ValidFragment")
public class AudioChoiceFragment extends Fragment {

    /**
     * Filled once by the constructor; each entry is one question with the answers left after nulls
     * are dropped.
     */
    List<CourseGroup> questions = new ArrayList<>();
    /**
     * Zero-based position of the question on screen; only the delayed correct-answer handler
     * raises it, and only while it is below the last index.
     */
    int currentIndex = 0;
    TextView questionCounter;
    TextView questionText;
    FlowLayout answersLayout;
    ImageView playButton;
    /**
     * Player for the current question's clip; a new one is made for each question with audio, and
     * it stays null until the first such question.
     */
    MediaPlayer mediaPlayer;
    /**
     * Set false for each question and true once onPrepared sees a known duration, so later taps
     * start playback instead of preparing again.
     */
    boolean mediaPrepared;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public AudioChoiceFragment() {
        this(new ArrayList<ItemViewModel>());
    }

    /**
     * Builds one question per item, in order; an empty list gives no questions. If an item's P10
     * is not a number, parseInt throws out of the constructor.
     */
    @SuppressLint("ValidFragment")
    public AudioChoiceFragment(ArrayList<ItemViewModel> itemsList) {

        for (ItemViewModel itm : itemsList) {
            // Up to five answer slots; nulls among them are removed below and the order of the
            // rest is kept.
            ArrayList<String> answers = new ArrayList<>();
            answers.add(itm.getP1());
            answers.add(itm.getP2());
            answers.add(itm.getP3());
            answers.add(itm.getP4());
            answers.add(itm.getP5());

            // drops the null answers; the loop ends when the index runs past the list
            int i = 0;
            // For [a, null, c, null, null]: a is kept, the null at index 1 is removed giving [a,
            // c, null, null], c is kept, the two trailing nulls are removed, and get(2) on [a, c]
            // throws, reaching the catch with two answers.
            try {
                while (true) {
                    if (answers.get(i) == null)
                        answers.remove(i);
                    else
                        i++;
                }
            } catch (Exception ex) {
                // The question is built only inside the catch, which the index error always
                // reaches because the loop has no other exit; the parsed P10 is passed as the
                // fourth argument.
                CourseGroup item = new CourseGroup(itm.getG1(),
                        itm.getG2(),
                        answers,
                        Integer.parseInt(itm.getP10()));

                questions.add(item);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player when the views go, so audio does not outlive the screen; a pending
        // delayed run then returns early because its card is detached.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_item106, container, false);

        questionText = root.findViewById(R.id.item_106_txt_content);
        answersLayout = root.findViewById(R.id.item_106_list_answers);
        playButton = root.findViewById(R.id.item_106_img_play);
        questionCounter = root.findViewById(R.id.item_106_number_question);

        // A fragment made again with no questions shows none.
        if (!questions.isEmpty())
            showQuestion();

        return root;
    }


    /**
     * Redraws the screen for questions.get(currentIndex) and assumes the views from onCreateView
     * are bound; the caller releases any earlier player first.
     */
    void showQuestion() {

        // Pixels per dp, used to size the cards and their padding; at density 2, a card image is
        // 280 by 240 px.
        final float scale = getContext().getResources().getDisplayMetrics().density;

        mediaPrepared = false;

        answersLayout.removeAllViews();

        questionText.setText(questions.get(currentIndex).getName());

        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
        // A null or blank code means the question has no audio, and the play button is hidden.
        if (questions.get(currentIndex).getCode() != null && !questions.get(currentIndex).getCode().trim().equals("")) {

            String url = AppGlobals.baseUrl + questions.get(currentIndex).getCode();

            mediaPlayer = new MediaPlayer();

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            playButton.setVisibility(View.VISIBLE);

            // A one-element array lets the anonymous listeners flip the flag; a fresh one for each
            // question starts as not playing.
            final boolean[] playing = {false};

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (playing[0]) {
                            mediaPlayer.pause();
                            playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                        } else {
                            playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pause_button));
                            // The first play tap only prepares asynchronously, and playback begins
                            // in onPrepared; later taps start the prepared player directly.
                            if (!mediaPrepared) {
                                try {
                                    mediaPlayer.prepareAsync();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else
                                mediaPlayer.start();

                            // Installed on each play tap. It marks the player prepared and starts
                            // it only when the duration is known, so a clip of unknown length
                            // never sets mediaPrepared.
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    if (mediaPlayer.getDuration() != -1) {
                                        mediaPrepared = true;
                                        mediaPlayer.start();
                                    }
                                }
                            });
                        }
                        // Flips after either branch, so the next tap does the opposite; an
                        // exception inside the branch skips the flip and is only logged.
                        playing[0] = !playing[0];

                    } catch (Exception ex) {
                        Log.i("LOGERROR", "" + ex.getLocalizedMessage());
                    }
                }
            });

            // When the clip ends, the icon and flag go back to not playing, so the next tap plays
            // again through start.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    try {
                        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                        playing[0] = false;
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            playButton.setVisibility(View.GONE);
        }

        // For example, currentIndex 1 of 5 questions shows "Question 2 / 5".
        questionCounter.setText("Question " + (currentIndex + 1) + " / " + questions.size());

        // One card per remaining answer, in list order; each answer string is an image path
        // appended to AppGlobals.baseUrl.
        for (int i = 0; i < questions.get(currentIndex).getItems().size(); i++) {

            final String imgURL = questions.get(currentIndex).getItems().get(i);
            final int answerIndex = i;

            //----- Create Views

            final ImageView imgViewAnswer = new ImageView(getContext());
            final RelativeLayout cardBoxLayout = new RelativeLayout(getContext());
            // The image is 140 by 120 dp, and the card wraps it with 6 dp of padding, or 13 dp at
            // the bottom.
            LinearLayout.LayoutParams pms = new LinearLayout.LayoutParams((int) (140 * scale), (int) (120 * scale));
            LinearLayout.LayoutParams cbPms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardBoxLayout.setLayoutParams(cbPms);
            cardBoxLayout.setBackground(getContext().getResources().getDrawable(R.drawable.card_box));

            int padding = (int) (6 * scale);

            cardBoxLayout.setPadding(padding, padding, padding, (int) (13 * scale));
            imgViewAnswer.setLayoutParams(pms);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                imgViewAnswer.setElevation(10 * scale);

            // Picasso loads asynchronously and scales the image to the view's fixed size; the
            // placeholder drawable shows while loading and on failure.
            RequestCreator request = Picasso.get().load(AppGlobals.baseUrl + imgURL);
            request.fit();
            request.centerCrop();
            request.placeholder(R.drawable.ic_launcher_background);
            request.error(R.drawable.ic_launcher_background);
            request.into(imgViewAnswer);


            imgViewAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The answer at index i is correct when the question's count equals i + 1; for
                    // example, count 3 matches the third card.
                    if (questions.get(currentIndex).getCount() == answerIndex + 1) {
                        cardBoxLayout.setBackground(getContext().getResources().getDrawable(R.drawable.card_box_correct));
                        // The padding is set again because setBackground can replace it with the
                        // drawable's own padding.
                        cardBoxLayout.setPadding((int) (6 * scale), (int) (6 * scale), (int) (6 * scale), (int) (13 * scale));

                        // The Runnable runs on the UI thread one second after this click, before
                        // the next question is drawn; a second tap's run, or one after the
                        // exercise left the screen, does nothing.
                        cardBoxLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!cardBoxLayout.isAttachedToWindow())
                                    return;
                                // A correct pick on the last question leaves currentIndex in place
                                // and tells the host activity; the cast fails if the activity does
                                // not implement VisibilityListener.
                                if (currentIndex < questions.size() - 1) {
                                    if (mediaPlayer != null) mediaPlayer.release();
                                    currentIndex++;
                                    showQuestion();
                                } else {
                                    ((VisibilityListener) getActivity()).onVisibilityChanged(true);
                                }
                            }
                        }, 1000);
                    } else {
                        // A wrong pick only marks this card; the question stays on screen and the
                        // other cards can still be tried.
                        cardBoxLayout.setBackground(getContext().getResources().getDrawable(R.drawable.card_box_wrong));
                        cardBoxLayout.setPadding((int) (6 * scale), (int) (6 * scale), (int) (6 * scale), (int) (13 * scale));
                    }
                }
            });

            //----- Add Views to Parents

            cardBoxLayout.addView(imgViewAnswer);

            RelativeLayout layoutMargin = new RelativeLayout(getContext());
            layoutMargin.setLayoutParams(cbPms);
            // The spacing around each card is 7 raw pixels, not scaled by density.
            layoutMargin.setPadding(7, 7, 7, 7);

            layoutMargin.addView(cardBoxLayout);
            answersLayout.addView(layoutMargin);
        }
    }
}
