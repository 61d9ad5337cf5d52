/*
 * Runs a listening quiz in which a question can have several right answers, shown one question at
 * a time. The constructor turns each ItemViewModel into a Category that holds shuffled TextOptions
 * and the number of options that must be found. onCreateView binds the views and calls
 * showQuestion, which lists the options and, when the category has an audio path, sets up a
 * MediaPlayer behind a play/pause button. Each option tap marks the option selected and calls
 * checkProgress. Once enough correct options are selected, checkProgress moves to the next
 * category after one second, or notifies the host activity after the last one. questionIndex,
 * prepared and mediaPlayer are shared by these methods and are reset or replaced for each
 * question.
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
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.TextOption;
import com.en45.android.model.Category;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class AudioQuestionFragment extends Fragment {

    LinearLayout answerContainer;
    TextView contentText;
    ImageView playButton;
    /**
     * Player for the current question's audio. showQuestion replaces it, and it is released before
     * moving on and in onDestroyView.
     */
    MediaPlayer mediaPlayer;
    /**
     * Becomes true once the current player has finished preparing. showQuestion resets it so that
     * the first play tap on a new question calls prepareAsync instead of start.
     */
    boolean prepared;
    TextView counterText;
    /**
     * Filled once by the constructor. Its order is the order in which the questions are shown.
     */
    ArrayList<Category> categories = new ArrayList<Category>();
    /**
     * Position of the shown category. showQuestion, checkProgress and the option listeners read
     * it, and only the delayed advance increases it.
     */
    int questionIndex = 0;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public AudioQuestionFragment() {
        this(new ArrayList<ItemViewModel>());
    }

    @SuppressLint("ValidFragment")
    public AudioQuestionFragment(ArrayList<ItemViewModel> itemViewModels) {

        // Each item becomes one Category built from nine slots in order. A non-empty P field gives
        // an option whose last flag is true and adds one to counter. Otherwise the matching G
        // field gives an option with that flag false. For example, if only P2 and P7 are set,
        // counter is 2 and there are nine options before filtering.
        for (ItemViewModel item : itemViewModels) {

            ArrayList<TextOption> options = new ArrayList<>();
            int counter = 0;

            if (item.getP1() == null || item.getP1().equals("")) {
                options.add(new TextOption(item.getG1(), false, false));
            } else {
                counter++;
                options.add(new TextOption(item.getP1(), false, true));
            }

            if (item.getP2() == null || item.getP2().equals("")) {
                options.add(new TextOption(item.getG2(), false, false));
            } else {
                counter++;
                options.add(new TextOption(item.getP2(), false, true));
            }

            if (item.getP3() == null || item.getP3().equals("")) {
                options.add(new TextOption(item.getG3(), false, false));
            } else {
                counter++;
                options.add(new TextOption(item.getP3(), false, true));
            }

            if (item.getP4() == null || item.getP4().equals("")) {
                options.add(new TextOption(item.getG4(), false, false));
            } else {
                counter++;
                options.add(new TextOption(item.getP4(), false, true));
            }
            if (item.getP5() == null || item.getP5().equals("")) {
                options.add(new TextOption(item.getG5(), false, false));
            } else {
                counter++;
                options.add(new TextOption(item.getP5(), false, true));
            }

            if (item.getP6() == null || item.getP6().equals("")) {
                options.add(new TextOption(item.getG6(), false, false));
            } else {
                counter++;
                options.add(new TextOption(item.getP6(), false, true));
            }


            if (item.getP7() == null || item.getP7().equals("")) {
                options.add(new TextOption(item.getG7(), false, false));
            } else {
                counter++;
                options.add(new TextOption(item.getP7(), false, true));
            }


            if (item.getP8() == null || item.getP8().equals("")) {
                options.add(new TextOption(item.getG8(), false, false));
            } else {
                counter++;
                options.add(new TextOption(item.getP8(), false, true));
            }

            if (item.getP9() == null || item.getP9().equals("")) {
                options.add(new TextOption(item.getG9(), false, false));
            } else {
                counter++;
                options.add(new TextOption(item.getP9(), false, true));
            }

            // The fifth slot is dropped here when its text is null. The filter below then removes
            // any other null or empty texts, so the list can end up shorter than nine.
            if (options.get(4).getText() == null) {
                options.remove(4);
            }

            // Remove empty options; the loop ends when the index runs past the end of the list
            int i = 0;
            try {
                while (true) {
                    if (options.get(i).getText() == null || options.get(i).getText().equals("")) {
                        options.remove(i);
                    } else {
                        i++;
                    }
                }
            } catch (Exception e) {
                // This runs only when get(i) throws at the end of the list, so the options are
                // shuffled and the Category is stored here. If no options are left, get(0) throws
                // at once and a Category with no options is still added.
                JobHelper.shuffle(options);
                // counter counts P slots, not the options that were kept. A P text is non-empty,
                // and the filter removes only null or empty texts, so every counted option is
                // still in the list.
                Category category = new Category(item.getG10(), item.getP10(), options, counter);
                categories.add(category);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the native player when the view goes away. The delayed advance returns early once
        // contentText is detached, so it does not use the player afterwards.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The four views are bound before showQuestion runs, because showQuestion writes to all of
        // them.
        View view = inflater.inflate(R.layout.fragment_item116, container, false);
        answerContainer = view.findViewById(R.id.item_116_list);
        contentText = view.findViewById(R.id.item_116_txt_content);
        playButton = view.findViewById(R.id.item_116_img_play);
        counterText = view.findViewById(R.id.item_116_number_question);

        // The no-argument constructor leaves categories empty, and showQuestion would fail on
        // get(0) with no categories. The first question is drawn only when one exists.
        if (!categories.isEmpty())
            showQuestion();

        return view;
    }


    /**
     * Called after every option tap. It counts the options of the current category that are both
     * correct and selected. Tapping the same option twice sets the same flag again, so that option
     * is counted once.
     */
    void checkProgress() {
        // Count selected correct options
        int selectCounter = 0;
        for (int i = 0; i < categories.get(questionIndex).getItems().size(); i++) {
            if (categories.get(questionIndex).getItems().get(i).isCorrect() &&
                    categories.get(questionIndex).getItems().get(i).isSelected()) {
                selectCounter++;
            }
        }
        // With a count of 2, the first correct tap gives 1 and nothing happens, and the second
        // gives 2 and finishes the question. A category whose count is 0 is finished by the first
        // tap on any option.
        if (selectCounter >= categories.get(questionIndex).getCount()) {
            // A next category exists while questionIndex is below size minus one. With 3
            // categories, indices 0 and 1 advance and index 2 notifies the host. The host activity
            // must implement VisibilityListener, or the cast throws.
            if (questionIndex < (categories.size() - 1)) {
                // shown keeps the index from scheduling time, so the runnable can tell whether an
                // earlier run has already advanced.
                final int shown = questionIndex;
                contentText.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Wait 1 second before the next question; a second tap's run, or one after
                        // the exercise left the screen, does nothing.
                        if (shown != questionIndex || !contentText.isAttachedToWindow())
                            return;
                        // The old player is released before showQuestion may put a new one in the
                        // field.
                        if (mediaPlayer != null)
                            mediaPlayer.release();
                        // The index is increased before showQuestion because showQuestion reads
                        // questionIndex.
                        questionIndex++;
                        showQuestion();
                    }
                }, 1000);

            } else {
                // Advance to the next item

                ((VisibilityListener) getActivity()).onVisibilityChanged(true);
            }
        }
    }

    /**
     * Rebuilds the screen for questionIndex: the question text, the counter, the audio button and
     * one tappable view per option.
     */
    void showQuestion() {
        // The new question's player has not been prepared, so the first play tap must call
        // prepareAsync.
        prepared = false;
        // Clears the previous question's options before the new ones are added.
        answerContainer.removeAllViews();
        // getCode is shown as the question text. The counter below is one-based, so index 0 of 5
        // categories reads "Question 1 / 5".
        contentText.setText(categories.get(questionIndex).getCode());
        // Set counter info
        counterText.setText("Question " + (questionIndex + 1) + " / " + categories.size());

        // Check if has audio
        final boolean[] playing = {false};
        // playing is a one-element array so that the anonymous listeners can flip it, and it
        // starts false for each question. Audio is set up only when getName is not blank, and that
        // name is added to AppGlobals.baseUrl to form the URL.
        if (categories.get(questionIndex).getName() != null &&
                !categories.get(questionIndex).getName().trim().equals("")) {
            String path = AppGlobals.baseUrl + categories.get(questionIndex).getName();

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // A failure here is printed and otherwise ignored, and the play button is still
                // shown.
                mediaPlayer.setDataSource(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            playButton.setVisibility(View.VISIBLE);

            playButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The button toggles. A tap while playing pauses and shows the play icon. Any
                    // other tap shows the pause icon and starts playback, preparing the player
                    // first when needed.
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
                                // Preparation runs in the background. Playback starts in
                                // onPrepared, not here.
                                mediaPlayer.prepareAsync();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            mediaPlayer.start();
                        }
                        // Registered on every play tap, replacing any earlier listener. It starts
                        // playback only when a duration is known, and then sets prepared so that
                        // later taps call start directly.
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
                    // Flipped after either branch, so the next tap takes the other path.
                    playing[0] = !playing[0];
                }
            });
            // When the audio ends, the button goes back to the play state, so the next tap plays
            // again instead of pausing. Any exception here, for example from getContext after the
            // fragment is detached, is ignored.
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
            // Questions without audio hide the button.
            playButton.setVisibility(View.GONE);
        }
        // Options are listed in the shuffled order set by the constructor.
        for (int i = 0; i < categories.get(questionIndex).getItems().size(); i++) {
            // Get the view
            final TextView option = (TextView) getLayoutInflater().inflate(
                    R.layout.__custom_edit_text, answerContainer, false);
            option.setText(categories.get(questionIndex).getItems()
                    .get(i).getText());

            // index is a final copy of i that the listener below can capture.
            final int index = i;
            option.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Every tap colours the option by correctness and marks it selected.
                    // checkProgress counts only options that are both correct and selected, so
                    // wrong taps never finish a question.
                    if (categories.get(questionIndex).getItems().get(index)
                            .isCorrect()) {
                        option.setBackgroundColor(getContext().getResources()
                                .getColor(R.color.colorCorrectSecondary));
                    } else {
                        option.setBackgroundColor(getContext().getResources()
                                .getColor(R.color.colorSecondary));
                    }
                    option.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                    categories.get(questionIndex).getItems()
                            .get(index).setSelected(true);
                    checkProgress();
                }
            });
            answerContainer.addView(option);
        }
    }

}
