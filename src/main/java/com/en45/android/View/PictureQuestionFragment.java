/*
 * Runs a quiz in which each question shows a picture and has one correct text answer among up to
 * four options, one question at a time. The constructor turns each ItemViewModel into a
 * PictureQuestion: it drops null P1 to P4 texts, picks the answer text by the position given in
 * P10, then shuffles the options. showQuestion loads the picture with Picasso, sets up optional
 * audio behind a play/pause button, and lists one tappable view per option. A tap on the option
 * whose text equals the answer moves on after one second, or notifies the host activity after the
 * last question. Wrong taps only recolour the option.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.PictureQuestion;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class PictureQuestionFragment extends Fragment {

    ImageView pictureView, playButton;
    LinearLayout answerContainer;
    /**
     * Filled once by the constructor and shown in list order.
     */
    ArrayList<PictureQuestion> questions = new ArrayList<PictureQuestion>();
    /**
     * Index of the shown question, increased only by the delayed runnable after a correct tap.
     */
    int questionIndex = 0;
    TextView counterText;
    MediaPlayer mediaPlayer;
    /**
     * Reset by showQuestion so that the first play tap on a question calls prepareAsync.
     */
    boolean prepared;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public PictureQuestionFragment() {
        this(new ArrayList<ItemViewModel>());
    }

    @SuppressLint("ValidFragment")
    public PictureQuestionFragment(ArrayList<ItemViewModel> itemViewModels) {

        for (ItemViewModel item : itemViewModels
        ) {
            // Up to four options come from P1 to P4. Nulls are removed below, and empty strings
            // are kept.
            ArrayList<String> options = new ArrayList<>();
            options.add(item.getP1());
            options.add(item.getP2());
            options.add(item.getP3());
            options.add(item.getP4());
            // Remove missing options; the loop ends when the index runs past the end of the list
            try {
                int i = 0;
                while (true) {

                    if (options.get(i) == null) {
                        options.remove(i);
                    } else {
                        i++;
                    }
                }
            } catch (Exception e) {

                // This runs only after get(i) throws past the end. P10 is read as a one-based
                // position in the filtered list: with P2 null and P10 "2", the options are P1, P3
                // and P4, and the answer is P3's text. A non-numeric P10, or a position outside
                // the list, makes the constructor throw, because this code is already inside the
                // catch.
                int index = Integer.parseInt(item.getP10());
                String answer = options.get(index - 1);

                // The answer was taken before shuffling and kept as text, because shuffling moves
                // the positions.
                JobHelper.shuffle(options);

                PictureQuestion question = new PictureQuestion(options, answer, item.getG2(), item.getG1());

                questions.add(question);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the native player with the view. The delayed runnable returns once the option view
        // is detached.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item117, container, false);
        pictureView = view.findViewById(R.id.img_117_main);
        answerContainer = view.findViewById(R.id.item_117_linear);
        playButton = view.findViewById(R.id.img_117);
        counterText = view.findViewById(R.id.number_question);
        // The no-argument constructor leaves questions empty, and showQuestion would fail on
        // get(0) with no questions, so the first question is shown only when one exists.
        if (!questions.isEmpty())
            showQuestion();
        return view;
    }


    /**
     * Rebuilds the screen for questionIndex: the picture, the optional audio, the counter and one
     * tappable view per option.
     */
    void showQuestion() {
        prepared = false;
        // The picture URL is AppGlobals.baseUrl plus getImage. fit and centerCrop scale it to fill
        // pictureView, and the same drawable is shown while loading and on error.
        RequestCreator request = Picasso.get().load(AppGlobals.baseUrl + questions.get(questionIndex).getImage());
        request.fit();
        request.centerCrop();
        request.placeholder(R.drawable.ic_launcher_background);
        request.error(R.drawable.ic_launcher_background);
        request.into(pictureView);

        // Check audio
        if (questions.get(questionIndex).getAudio() != null &&
                !questions.get(questionIndex).getAudio().trim().equals("")) {
            // Audio is set up only for a value that is not blank. A setDataSource failure is
            // printed and the button is still shown.
            String path = AppGlobals.baseUrl + questions.get(questionIndex).getAudio();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            playButton.setVisibility(View.VISIBLE);

            // A one-element array so that the anonymous listeners can flip the flag. It starts
            // false for each question.
            final boolean[] playing = {false};
            playButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Exceptions in the toggle are logged. The flip is inside the try, so a failed
                    // tap leaves playing unchanged.
                    try {
                        if (playing[0]) {
                            mediaPlayer.pause();
                            playButton.setImageDrawable(getContext().getResources()
                                    .getDrawable(R.drawable.play_button));

                        } else {
                            playButton.setImageDrawable(getContext().getResources()
                                    .getDrawable(R.drawable.pause_button));

                            // Play audio
                            if (!prepared) {
                                try {
                                    // Preparation runs in the background, and onPrepared starts
                                    // playback once a duration is known, setting prepared for
                                    // later taps.
                                    mediaPlayer.prepareAsync();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                mediaPlayer.start();
                            }
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    if (mediaPlayer.getDuration() != -1) {
                                        prepared = true;
                                        mediaPlayer.start();
                                    }
                                }
                            });
                        }
                        playing[0] = !playing[0];
                    } catch (Exception e) {
                        Log.i("LOGERROR", "" + e.getLocalizedMessage());
                    }
                }
            });
            // At the end of playback the button goes back to the play icon and state. Exceptions,
            // for example when there is no context, are ignored.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        playing[0] = false;
                        playButton.setImageDrawable(getContext().getResources()
                                .getDrawable(R.drawable.play_button));
                    } catch (Exception ex) {

                    }
                }
            });
        } else {
            playButton.setVisibility(View.GONE);
        }

        // Set counter info
        counterText.setText("Question " + (questionIndex + 1) + " / " + questions.size());


        // Old options are cleared just before the new ones are added.
        answerContainer.removeAllViews();
        for (int i = 0; i < questions.get(questionIndex).getOptions().size(); i++) {

            final TextView option = (TextView) getLayoutInflater().inflate(
                    R.layout.__custom_edit_text, answerContainer, false);
            option.setText(questions.get(questionIndex).getOptions().get(i));
            option.setOnClickListener(new View.OnClickListener() {
                // Context.getColor needs API 23, which this annotation declares for the handler.
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onClick(View view) {
                    // Correctness is decided by comparing the tapped view's text with the stored
                    // answer, so any option whose text equals the answer counts as right.
                    if (questions.get(questionIndex)
                            .getAnswer()
                            .equals(option.getText().toString())) {
                        option.setBackground(getContext().getResources()
                                .getDrawable(R.drawable.border_radius_correct));
                        option.setTextColor(getContext().getColor(R.color.colorLightGray));
                        // A correct tap schedules the move on. Wrong taps only recolour the option
                        // and can be repeated.
                        option.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Wait 1 second before the next question; a second tap's run, or
                                // one after the exercise left the screen, does nothing.
                                if (!option.isAttachedToWindow())
                                    return;
                                // With 4 questions, indices 0 to 2 release the player and show the
                                // next question, and index 3 notifies the host activity. The
                                // activity must implement VisibilityListener, or the cast throws.
                                if (questionIndex < (questions
                                        .size() - 1)) {
                                    if (mediaPlayer != null) {
                                        mediaPlayer.release();
                                    }
                                    // Increased before showQuestion, which reads questionIndex.
                                    questionIndex++;
                                    showQuestion();
                                } else {
                                    // Advance to the next item

                                    ((VisibilityListener) getActivity()).onVisibilityChanged(true);
                                }
                            }
                        }, 1000);
                    } else {
                        option.setBackground(getContext().getDrawable(R.drawable.border_radius_wrong));
                        option.setTextColor(getContext().getColor(R.color.colorLightGray));

                    }
                }
            });

            answerContainer.addView(option);
        }
    }


}
