/*
 * Runs a sentence-building exercise in which shuffled word tiles are tapped into slots in answer
 * order, with an optional audio clip to play. Each sentence is a Timeline: its names give the
 * right word order, and its segments hold each tile's label, selected flag and recorded home
 * geometry. buildWordButtons inflates one tile per segment of the current sentence. moveWord and
 * computePosition lay tapped tiles into lines starting at firstLineView, and the placed list keeps
 * their order. checkWords compares that order with the names, then after a delay moves to the next
 * sentence, tells the host activity after the last one, or sends the tiles home.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.Timeline;
import com.en45.android.SimpleJobs.FlowLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SoundWordFragment extends Fragment {
    /**
     * Length in milliseconds of each slide when a tile is placed with animation.
     */
    int animDuration = 150;
    /**
     * Index into sentences of the one on screen; every segment lookup goes through it.
     */
    int sentenceIndex = 0;
    String audioUrl;
    Button checkButton;
    MediaPlayer mediaPlayer;
    /**
     * Set only once the player reports prepared with a known duration; until then a play tap calls
     * prepareAsync instead of start.
     */
    boolean isPrepared;
    ImageView playButton;
    FlowLayout flowLayout ;

    TextView secondLineView;

    List<Timeline> sentences = new ArrayList<>();
    /**
     * Tiles in the order they were placed, which is the order checkWords compares with names.
     */
    List<PlacedWord> placed = new ArrayList<>();
    /**
     * Tiles of the current sentence, where wordViews[i] shows segment i.
     */
    List<TextView> wordViews = new ArrayList<>();
    TextView firstLineView;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    // One empty sentence lets the view be built.
    public SoundWordFragment() {
        sentences.add(new Timeline(new ArrayList<String>(), new ArrayList<Timeline.Segment>()));
    }

    @SuppressLint("ValidFragment")
    public SoundWordFragment(ArrayList<ItemViewModel> viewModels) {

        // All five sentences come from the first view model.
        sentences.add(JobHelper.parseForm(viewModels.get(0).getP1()));
        sentences.add(JobHelper.parseForm(viewModels.get(0).getP2()));
        sentences.add(JobHelper.parseForm(viewModels.get(0).getP3()));
        sentences.add(JobHelper.parseForm(viewModels.get(0).getP4()));
        sentences.add(JobHelper.parseForm(viewModels.get(0).getP5()));

        for (int k = 0; k < sentences.size(); k++) {
            // Shuffling the segments sets the tile order on screen, while names keep the answer
            // order.
            JobHelper.shuffle(sentences.get(k).getSegments());
        }

        // A relative path; onCreateView prefixes it with AppGlobals.baseUrl.
        audioUrl = viewModels.get(0).getG1();
    }

    /**
     * Replaces the tiles with those of the current sentence. Only the placed tiles of the previous
     * sentence are hidden before both lists are emptied.
     */
    private void buildWordButtons() {
        for (PlacedWord word : placed) {
            word.getView().setVisibility(View.GONE);
        }
        placed.clear();
        wordViews.clear();

        for (int i = 0; i < sentences.get(sentenceIndex).getSegments().size(); i++) {
            final int wordIndex = i;
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.__custom_edit_text_radius, flowLayout, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setText(sentences.get(sentenceIndex).getSegments().get(i).getLabel());
            tv.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The segment's selected flag picks the direction: a placed tile goes home,
                    // and any other tile is placed, both with animation.
                    moveWord(wordIndex, tv, sentences.get(sentenceIndex).getSegments().get(wordIndex).getSelected(), true);
                }
            });

            flowLayout.addView(tv, layoutParams);
            wordViews.add(tv);
        }
        // Records each word's initial position and size once the layout has settled
        try {
            // After about 1000 ms, each view's x, y, height and width are stored in its segment:
            // x and y are where a word returns, and width is what computePosition checks. A tap
            // before then sees unset values. Exceptions are swallowed, and the values then stay unset.
            Thread t = new Thread(new Runnable() {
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
                                for (int i = 0; i < wordViews.size(); i++) {
                                    sentences.get(sentenceIndex).getSegments().get(i).setX(wordViews.get(i).getX());
                                    sentences.get(sentenceIndex).getSegments().get(i).setY(wordViews.get(i).getY());
                                    sentences.get(sentenceIndex).getSegments().get(i).setHeight(wordViews.get(i).getHeight());
                                    sentences.get(sentenceIndex).getSegments().get(i).setWidth(wordViews.get(i).getWidth());
                                }
                            }
                        });
                    }catch(Exception ex){

                    }
                }
            });
            t.start();
        }
        catch (Exception ex){

        }

    }

    private void checkWords() throws InterruptedException {
        // Lays the placed tiles out again without animation, so their slots match the current
        // layout before marking.
        recallWords();
        boolean allCorrect = true;
        // Each name is compared with the tile in the same slot. With fewer placed tiles than
        // names, placed.get(i) throws and the catch marks the answer wrong.
        for (int i = 0; i < sentences.get(sentenceIndex).getNames().size(); i++) {
            try {
                if (sentences.get(sentenceIndex).getNames().get(i).equals(placed.get(i).getView().getText())) {
                    placed.get(i).getView().setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_correct_second));
                } else {

                    placed.get(i).getView().setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_wrong_second));
                    allCorrect = false;
                }
                placed.get(i).getView().setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            }catch (Exception ex){
                allCorrect=false;
            }
        }

        final boolean correct = allCorrect;

        // The runnable advances or resets 2000 ms later, the marks shown meanwhile. The check
        // button waits for it, so that one answer is not taken twice.
        checkButton.setEnabled(false);
        flowLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A run after the exercise left the screen does nothing.
                if (!checkButton.isAttachedToWindow())
                    return;
                checkButton.setEnabled(true);
                if (correct) {
                    // On success, the next sentence is built. After the last sentence, the listener
                    // is told instead. On failure, the placed words go back home.
                    if (sentenceIndex < sentences.size() - 1) {
                        sentenceIndex++;
                        buildWordButtons();
                    } else {
                        VisibilityListener listener = (VisibilityListener) getActivity();
                        listener.onVisibilityChanged(true);
                    }
                } else {
                    resetPlacedWords();
                    placed.clear();
                }

            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_item112, container, false);
        checkButton = view.findViewById(R.id.btn_checkandwer_112);
        playButton = view.findViewById(R.id.item_112_btn_play_sound);
        flowLayout = view.findViewById(R.id.item_112_flow);
        firstLineView = view.findViewById(R.id.first_line_item_112);
        secondLineView = view.findViewById(R.id.second_line_item_112);
        TextView thirdLineView = view.findViewById(R.id.third_line_item_112);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    checkWords();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });



        // Keeps the soft keyboard hidden while the exercise shows.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (audioUrl == null) {
            playButton.setVisibility(View.GONE);
        } else {
            // A one-element array lets the listeners below flip the playing state.
            final boolean[] playing = {false};

            String url = AppGlobals.baseUrl + audioUrl;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // A source that fails to set is only logged; the play button is still wired.
                mediaPlayer.setDataSource(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playing[0]) {
                        // Only a prepared player has started and can be paused.
                        if (isPrepared)
                            mediaPlayer.pause();
                        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                        playButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {

                        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pause_button));
                        playButton.setScaleType(ImageView.ScaleType.FIT_XY);

                        // The first play prepares the clip asynchronously, and playback then
                        // starts in onPrepared.
                        if (!isPrepared) {
                            try {
                                mediaPlayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mediaPlayer.start();
                        }
                        // The prepared callback arrives through the main thread's message queue
                        // after this click handler returns, so setting the listener after
                        // prepareAsync still catches it.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // getDuration gives -1 when no duration is known, and the clip is
                                // then not started.
                                if (mediaPlayer.getDuration() != -1) {
                                    isPrepared = true;
                                    mediaPlayer.start();
                                }
                            }
                        });
                    }

                    // Flips on every tap, whether or not playback has begun.
                    playing[0] = !playing[0];
                }
            });
            // At the end of the clip the button shows play again. A failure here, such as having
            // no context once the fragment has left, is ignored.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        playing[0] = false;
                        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));

                    } catch (Exception ex) {
                    }
                }
            });


        }
        buildWordButtons();
        return view;
    }

    /**
     * Pairs a placed tile with the index of its segment in the current sentence, so the tile can
     * be found again and sent home.
     */
    public class PlacedWord {
        private TextView view;


        public PlacedWord(TextView v, int index) {
            view = v;
            this.index = index;
        }
        public TextView getView() {
            return view;
        }


        private int index;

        public int getIndex() {
            return index;
        }
    }

    /**
     * With toInitialPos false, the word goes to the next slot and is appended to placed. With
     * true, it is removed, put back at its recorded x and y, and the rest reflow. move
     * chooses between animating and setting positions directly; recallWords passes false.
     */
    void moveWord(int index, View view, boolean toInitialPos, boolean move) {
        if (!toInitialPos) {
            float[] position = computePosition(index);
            // The first tile goes to the start of the first line; computePosition would give the
            // same place here.
            if (placed.size() == 0) {


                if (!move) {
                    view.setX(firstLineView.getX());
                    view.setY(firstLineView.getY());
                } else {

                    // The target is given as a translation of target minus current x. This ends on
                    // the target when the tile starts from its home place with zero translation.
                    ObjectAnimator moveAnim = ObjectAnimator.ofFloat(view,
                            "translationX", firstLineView.getX() - view.getX());
                    ObjectAnimator moveAnim2 = ObjectAnimator.ofFloat(view,
                            "translationY", firstLineView.getY() - view.getY());
                    moveAnim.setDuration(animDuration);
                    moveAnim2.setDuration(animDuration);
                    moveAnim.start();
                    moveAnim2.start();
                }
            }
            else {
                if (!move) {
                    view.setX(position[0]);
                    view.setY(position[1]);
                } else {
                    ObjectAnimator moveAnim = ObjectAnimator.ofFloat(view,
                            "translationX", position[0] - view.getX());
                    ObjectAnimator moveAnim2 = ObjectAnimator.ofFloat(view,
                            "translationY", position[1] - view.getY());
                    moveAnim.setDuration(animDuration);
                    moveAnim2.setDuration(animDuration);
                    moveAnim.start();
                    moveAnim2.start();
                }
            }
            placed.add(new PlacedWord((TextView) view, index));
        } else {
            // Segment indexes are unique in placed, so at most one entry is removed.
            for (int i = 0; i < placed.size(); i++) {
                if (placed.get(i).getIndex() == index) {
                    placed.remove(i);
                }
            }
            view.setX(sentences.get(sentenceIndex).getSegments().get(index).getX());
            view.setY(sentences.get(sentenceIndex).getSegments().get(index).getY());
            // Re-placing the rest in order closes the gap the removed tile left.
            recallWords();
        }
        // Kept in step with placed, so the next tap on this tile moves it the other way.
        sentences.get(sentenceIndex).getSegments().get(index).setSelected(!toInitialPos);
    }

    float[] computePosition(int index) {
        float[] result = new float[2];
        float x=0;
        float y=0;

        if (placed.size() == 0) {
            x = firstLineView.getX();
            y = firstLineView.getY();
        } else {
            if (placed.get(placed.size() - 1).getView().getX() + placed.get(placed.size() - 1).getView().getWidth()
                    + sentences.get(sentenceIndex).getSegments().get(index).getWidth() > flowLayout.getWidth()) {

                x = secondLineView.getX();
                y = placed.get(placed.size() - 1).getView().getY() + placed.get(placed.size() - 1).getView().getHeight() + 10;
            } else if (placed.get(placed.size() - 1).getView().getX()+ placed.get(placed.size() - 1).getView().getWidth()
                    + sentences.get(sentenceIndex).getSegments().get(index).getWidth() <= flowLayout.getWidth()) {
                x = placed.get(placed.size() - 1).getView().getX() + placed.get(placed.size() - 1).getView().getWidth() - 5;
                y = placed.get(placed.size() - 1).getView().getY();
            }

        }
        result[0] = x;
        result[1] = y;
        return result;
    }

    /**
     * Sends every placed tile home with the default look and clears its selected flag, but leaves
     * placed as it is; callers empty or rebuild it.
     */
    void resetPlacedWords() {
        for (int i = 0; i < placed.size(); i++) {

            placed.get(i).getView().clearAnimation();
        }
        for (int i = 0; i < placed.size(); i++) {
            placed.get(i).getView().setX(sentences.get(sentenceIndex).getSegments().get(placed.get(i).getIndex()).getX());
            placed.get(i).getView().setY(sentences.get(sentenceIndex).getSegments().get(placed.get(i).getIndex()).getY());
            placed.get(i).getView().setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_second));
            placed.get(i).getView().setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            sentences.get(sentenceIndex).getSegments().get(placed.get(i).getIndex()).setSelected(false);

        }
    }

    /**
     * Rebuilds placed in the same order: all tiles go home first, then each is placed again
     * without animation, so each slot is computed from the tiles before it.
     */
    void recallWords() {
        resetPlacedWords();
        List<PlacedWord> temp = new ArrayList<>(placed);
        placed.clear();

        for (int i = 0; i < temp.size(); i++) {
            moveWord(temp.get(i).getIndex(), temp.get(i).getView(), false, false);
        }
    }
}
