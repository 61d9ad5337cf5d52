/*
 * Runs a picture quiz. The constructor turns each ItemViewModel into a QuizItem whose choices are
 * getP1 to getP3 in shuffled order, then drops items without an answer. onCreateView binds the
 * views and, when items remain, showQuestion draws the item at currentIndex: its image through
 * Picasso, an optional audio clip behind a play/pause button, and one tappable TextView per
 * choice. A correct tap marks the choice, then a second later either advances and redraws or,
 * after the last item, reports onVisibilityChanged(true) to the host activity, which must
 * implement VisibilityListener. The MediaPlayer is recreated per question and released on advance
 * and in onDestroyView.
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
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.QuizItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ItemQuizFragment extends Fragment {

    /**
     * Filled once by the constructor. Only items with a non-null answer are kept.
     */
    ArrayList<QuizItem> items = new ArrayList<>();
    /**
     * Index of the question on screen. Only the delayed run after a correct answer increments it,
     * and only while it is below items.size() - 1.
     */
    int currentIndex = 0;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public ItemQuizFragment() {
        // With an empty list, onCreateView skips showQuestion, so no question is drawn.
        this(new ArrayList<ItemViewModel>());
    }

    @SuppressLint("ValidFragment")
    public ItemQuizFragment(ArrayList<ItemViewModel> itemViewModels) {

        for (ItemViewModel viewModel : itemViewModels){

            ArrayList<String> choices = new ArrayList<>();
            choices.add(viewModel.getP1());
            choices.add(viewModel.getP2());
            choices.add(viewModel.getP3());
            JobHelper.shuffle(choices);

            // getP10 must be a decimal integer string. Otherwise Integer.parseInt throws
            // NumberFormatException, and that escapes the constructor because it sits outside the
            // try.
            QuizItem item = new QuizItem(choices, viewModel.getG4(), Integer.parseInt(viewModel.getP10()), viewModel.getG1(), viewModel.getG2(), viewModel.getG3());

            this.items.add(item);
        }

        // drop items without an answer; the loop ends when the index runs past the list
        try {
            // Example: answers [a, null, b] run as follows. At i=0, keep. At i=1, remove, leaving
            // [a, b]. At i=1 again, keep. At i=2, get throws IndexOutOfBoundsException, which ends
            // the loop. The catch swallows any other exception as well.
            int i = 0;
            while (true) {
                if (items.get(i).getAnswer() == null) {
                    items.remove(i);
                } else {
                    i++;
                }
            }
        }
        catch (Exception ignored){

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // mediaPlayer is null only when no question with audio has been shown.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    ImageView questionImage, playButton;
    TextView questionNumberText;
    LinearLayout answersLayout;
    MediaPlayer mediaPlayer;
    /**
     * Reset for each question, so the first play tap on a new player calls prepareAsync instead of
     * start.
     */
    boolean audioPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View root =  inflater.inflate(R.layout.fragment_item124, container, false);

        answersLayout = root.findViewById(R.id.item_124_linear);
        playButton = root.findViewById(R.id.img_124_play);
        questionImage = root.findViewById(R.id.img_124_main);
        questionNumberText = root.findViewById(R.id.question_number);

        if (!items.isEmpty())
            showQuestion();

        return root;
    }


    /**
     * Redraws everything for the item at currentIndex, so the list must be non-empty when it is
     * called.
     */
    void showQuestion(){

        audioPrepared = false;

        //region Image Loading

        RequestCreator requestCreator = Picasso.get().load(AppGlobals.baseUrl + items.get(currentIndex).getImagePath());
        // fit() sizes the request to questionImage's bounds, which centerCrop needs.
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.placeholder(R.drawable.ic_launcher_background);
        requestCreator.error(R.drawable.ic_launcher_background);
        requestCreator.into(questionImage);

        //endregion

        //region Audio Setup

        if (items.get(currentIndex).getAudioPath() != null && !items.get(currentIndex).getAudioPath().trim().equals("")) {
            String url = AppGlobals.baseUrl + items.get(currentIndex).getAudioPath();
            // A new player per question; the delayed run releases the previous one before calling
            // showQuestion again.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // A failure here is only printed, and the play button is still shown.
                mediaPlayer.setDataSource(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            playButton.setVisibility(View.VISIBLE);


            // True while the audio plays or prepares, so the next tap pauses.
            final boolean[] playing = {false};
            // The first play tap on this player calls prepareAsync, and onPrepared starts playback
            // once it is ready; later play taps call start directly. The prepared listener is set
            // after prepareAsync on each play tap. The callback still arrives because it comes on
            // a later turn of the main thread.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (playing[0]) {
                            mediaPlayer.pause();
                            playButton.setImageDrawable(getResources().getDrawable(R.drawable.play_button));
                        } else {

                            playButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_button));
                            if (!audioPrepared) {
                                try {
                                    mediaPlayer.prepareAsync(); // might take long! (for buffering, etc)
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                mediaPlayer.start();
                            }

                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                public void onPrepared(MediaPlayer mp) {
                                    // getDuration returns -1 when the length is unknown; playback
                                    // then does not start and audioPrepared stays false.
                                    if (mediaPlayer.getDuration() != -1) {
                                        audioPrepared = true;
                                        mediaPlayer.start();
                                    }
                                }
                            });
                        }

                        // Reached only when nothing above threw, so a failed tap leaves the play
                        // state unchanged.
                        playing[0] = !playing[0];
                    }
                    catch (Exception ignored){

                    }
                }
            });

            // On completion, the flag and icon return to play. audioPrepared stays true, so the
            // next tap calls start, which replays from the beginning.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    try {
                        playing[0] = false;
                        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                    }
                    catch (Exception ignored){}

                }
            });
        } else
            playButton.setVisibility(View.GONE);


        //endregion

        //region UI

        questionNumberText.setText(items.get(currentIndex).getQuestionNumber());
        // Clears the previous question's choice views before the new ones are added.
        answersLayout.removeAllViews();
        for (int i = 0; i < items.get(currentIndex).getChoices().size(); i++) {

            // Inflated with answersLayout as parent for its layout params but not attached;
            // addView attaches it below.
            final TextView answerView =  (TextView) getLayoutInflater().inflate(R.layout.__custom_edit_text, answersLayout, false);
            answerView.setText(items.get(currentIndex).getChoices().get(i));

            answerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exact, case-sensitive match of the shown text against the answer. The
                    // constructor removed items with a null answer, so equals is not called on
                    // null.
                    if (items.get(currentIndex).getAnswer().equals(answerView.getText().toString())) {
                        answerView.setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_correct));
                        answerView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));

                        // Example with three items: at currentIndex 0 or 1, the run releases the
                        // player and shows the next item. At 2, the test 2 < 2 fails and the host
                        // is told onVisibilityChanged(true).
                        answerView.postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        // A second tap's run, or one after the exercise left the
                                        // screen, does nothing.
                                        if (!answerView.isAttachedToWindow())
                                            return;
                                        if (currentIndex < items.size() - 1) {
                                            if (mediaPlayer != null)
                                                mediaPlayer.release();

                                            currentIndex++;
                                            showQuestion();
                                        } else {
                                            ((VisibilityListener) getActivity()).onVisibilityChanged(true);
                                        }
                                    }
                                }, 1000
                        );

                    } else {
                        // A wrong choice is only restyled. The question stays, and other choices
                        // can still be tapped.
                        answerView.setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_wrong));
                        answerView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                    }
                }
            });

            answersLayout.addView(answerView);


        }

        //endregion
    }

}
