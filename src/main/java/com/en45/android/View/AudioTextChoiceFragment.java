/*
 * Runs a listening exercise like the picture one, but with text answers: each question may play an
 * audio clip, and the user picks one of up to four answer strings. The constructor builds the
 * questions list, onCreateView binds the views and shows the first question, and showQuestion
 * rebuilds the audio button and answers for currentIndex. A correct answer moves on after one
 * second, releasing the current player first. After the last question, the host activity, which
 * must implement VisibilityListener, receives true. Play state lives in the isPlaying field and
 * the player in mediaPlayer, and both are renewed for each question with audio.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.LessonGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Item 107
 */
@SuppressLint("ValidFragment")
public class AudioTextChoiceFragment extends Fragment {

    List<LessonGroup> questions = new ArrayList<>();
    /**
     * Zero-based position of the shown question; it is raised only by the delayed handler of a
     * correct answer.
     */
    int currentIndex = 0;
    TextView questionText;
    TextView questionCounter;
    LinearLayout answersContainer;
    ImageView playButton;
    /**
     * Whether the next play-button tap pauses; it is flipped on each tap and cleared when the clip
     * completes.
     */
    boolean isPlaying = false;
    MediaPlayer mediaPlayer;
    /**
     * Becomes true only after onPrepared sees a known duration, and is reset for each question.
     */
    boolean mediaPrepared;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public AudioTextChoiceFragment() {
        this(new ArrayList<ItemViewModel>());
    }

    /**
     * One question per item; P1 to P4 are the answer slots, and their nulls are dropped with the
     * order kept.
     */
    @SuppressLint("ValidFragment")
    public AudioTextChoiceFragment(ArrayList<ItemViewModel> itemsList) {

        for (ItemViewModel itm : itemsList) {
            ArrayList<String> answers = new ArrayList<>();
            answers.add(itm.getP1());
            answers.add(itm.getP2());
            answers.add(itm.getP3());
            answers.add(itm.getP4());

            // drops the null answers; the loop ends when the index runs past the list
            int i = 0;
            // For [a, b, null, d]: a and b are kept, the null is removed giving [a, b, d], d is
            // kept, and get(3) throws into the catch.
            try {
                while (true) {
                    if (answers.get(i) == null)
                        answers.remove(i);
                    else
                        i++;
                }
            } catch (Exception ex) {
                // Built only after the scan ends by the index error; a P10 that is not a number
                // makes parseInt throw out of the constructor.
                LessonGroup item = new LessonGroup(itm.getG1(),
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
        // Frees the player with the views; a pending delayed run then returns early because its
        // answer view is detached.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_item107, container, false);

        questionText = root.findViewById(R.id.item_107_txt_content);
        answersContainer = root.findViewById(R.id.item_107_list_answers);
        playButton = root.findViewById(R.id.item_107_img_play);
        questionCounter = root.findViewById(R.id.item_107_numer_question);

        // A fragment made again with no questions shows none.
        if (!questions.isEmpty())
            showQuestion();

        return root;
    }


    /**
     * Rebuilds the counter, audio button and answer list for questions.get(currentIndex); the
     * caller releases any earlier player first.
     */
    void showQuestion() {

        mediaPrepared = false;
        answersContainer.removeAllViews();

        questionText.setText(questions.get(currentIndex).getName());

        // With 3 questions and currentIndex 0, this reads "Question 1 / 3".
        questionCounter.setText("Question " + (currentIndex + 1) + " / " + questions.size());

        if (questions.get(currentIndex).getCode() != null && !questions.get(currentIndex).getCode().trim().equals("")) {

            String url = AppGlobals.baseUrl + questions.get(currentIndex).getCode();

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Reset so that each new question starts on the play icon; without audio, the button
            // is hidden and the flag is left as it was.
            isPlaying = false;
            playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
            playButton.setVisibility(View.VISIBLE);

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isPlaying) {
                        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pause_button));
                        // The first tap prepares asynchronously and playback starts in onPrepared;
                        // once prepared, a tap starts the player at once.
                        if (!mediaPrepared) {
                            try {
                                mediaPlayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else
                            mediaPlayer.start();

                        // Starts playback and records the prepared state only when the duration is
                        // known, so an unknown length leaves later taps preparing again.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if (mediaPlayer.getDuration() != -1) {
                                    mediaPrepared = true;
                                    mediaPlayer.start();
                                }
                            }
                        });
                    } else {
                        mediaPlayer.pause();
                        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                    }
                    // Flips after either branch, so the next tap does the opposite.
                    isPlaying = !isPlaying;

                    // Set again on every tap; when the clip ends, the flag and icon go back to
                    // play, and a later tap restarts the clip with start.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            try {
                                isPlaying = false;
                                playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });
        } else {
            playButton.setVisibility(View.GONE);
        }

        // One view per remaining answer, in list order, each inflated from the shared answer
        // layout.
        for (int i = 0; i < questions.get(currentIndex).getItems().size(); i++) {

            final String answer = questions.get(currentIndex).getItems().get(i);
            final int answerIndex = i;

            //----- Create Views
            final TextView answerView = (TextView) getLayoutInflater().inflate(R.layout.__custom_edit_text, answersContainer, false);
            answerView.setText(answer);

            answerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Correct when count equals the answer's 1-based position; for example, count
                    // 2 matches the second answer shown.
                    if (questions.get(currentIndex).getCount() == answerIndex + 1) {
                        answerView.setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_correct));
                        answerView.setTextColor(getContext().getResources().getColor(R.color.colorLightGray));
                        // This runs on the UI thread one second after the click, before the next
                        // question; a second tap's run, or one after the exercise left the screen,
                        // does nothing.
                        answerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!answerView.isAttachedToWindow())
                                    return;
                                // On the last question, currentIndex stays and the activity is
                                // told instead; the cast needs the activity to implement
                                // VisibilityListener.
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
                        // A wrong pick only marks this answer; the question stays on screen, so
                        // others can still be tried.
                        answerView.setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_wrong));
                        answerView.setTextColor(getContext().getResources().getColor(R.color.colorLightGray));
                    }
                }
            });


            //----- Add Views to Parents
            answersContainer.addView(answerView);
        }
    }
}
