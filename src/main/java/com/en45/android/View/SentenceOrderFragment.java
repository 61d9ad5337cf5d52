/*
 * Runs a word-ordering exercise: the words of one item are shuffled, the learner drags them into
 * place, and a check marks each position. The constructor keeps the source order in correctWords
 * and the shuffled one in shuffledWords. onCreateView wires the check button and calls setupAudio,
 * which prepares optional playback and ends by calling renderWords. renderWords builds one row per
 * word and keeps wordViews and wordContainers aligned with shuffledWords by index. A touch records
 * the row in draggedView and its position in dragIndex, and the target row's drop listener reads
 * them to move the word and redraw. When every position matches, checkAnswer tells the host
 * activity through VisibilityListener.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class SentenceOrderFragment extends Fragment {
    LinearLayout wordList;
    Button checkButton;
    MediaPlayer mediaPlayer;
    /**
     * Becomes true only in onPrepared when a duration is known; until then a play press prepares
     * instead of starting, and a pause press leaves the player alone.
     */
    boolean mediaPrepared;
    ImageView playSoundButton;
    /**
     * Relative path appended to AppGlobals.baseUrl; null hides the play button and skips all
     * player setup.
     */
    String audioPath;
    ArrayList<String> shuffledWords=new ArrayList<>();
    ArrayList<String> correctWords=new ArrayList<>();
    /**
     * Row text views and their containers, each at the same index as its word in shuffledWords;
     * renderWords rebuilds both on every redraw.
     */
    ArrayList<TextView> wordViews =new ArrayList<>();
    ArrayList<ConstraintLayout> wordContainers =new ArrayList<>();
    /**
     * Set on touch and read by whichever row receives the drop, because the drag itself carries no
     * useful data.
     */
    ConstraintLayout draggedView;
    int dragIndex;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public SentenceOrderFragment() {
    }

    @SuppressLint("ValidFragment")
    public SentenceOrderFragment(ArrayList<ItemViewModel> items) {
        // Only the last item is read, so an empty list throws here.
        shuffledWords.add(items.get(items.size()-1).getP1());
        shuffledWords.add(items.get(items.size()-1).getP2());
        shuffledWords.add(items.get(items.size()-1).getP3());
        shuffledWords.add(items.get(items.size()-1).getP4());
        shuffledWords.add(items.get(items.size()-1).getP5());
        shuffledWords.add(items.get(items.size()-1).getP6());
        shuffledWords.add(items.get(items.size()-1).getP7());
        shuffledWords.add(items.get(items.size()-1).getP8());
        shuffledWords.add(items.get(items.size()-1).getP9());
        shuffledWords.add(items.get(items.size()-1).getP10());
        shuffledWords.add(items.get(items.size()-1).getP11());
        shuffledWords.add(items.get(items.size()-1).getP12());
        audioPath=items.get(items.size()-1).getG1();
        int i=0;
        // Drop missing words; the loop ends when the index runs past the list
        try {
            while (true){
                // Removing without advancing lets the next word slide into index i: for [a, null,
                // b], i stays 1 after the removal and then reads b.
                if(shuffledWords.get(i)==null){shuffledWords.remove(i);}
                else {i++;}
            }
        }catch (Exception e){}
        // Copied before shuffling, so correctWords keeps the source order that checkAnswer
        // compares against.
        correctWords= (ArrayList<String>) shuffledWords.clone();
        JobHelper.shuffle(shuffledWords);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mediaPlayer!=null) { mediaPlayer.release(); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_item102, container, false);
        wordList = view.findViewById(R.id.item_102_list);
        checkButton = view.findViewById(R.id.itme_102_btn_check_answer);
        playSoundButton = view.findViewById(R.id.itme_102_btn_play_sound);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer();
            }
        });
        // setupAudio renders the word rows in both of its branches, so the list appears only
        // through this call.
        setupAudio();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    void setupAudio() {
        mediaPrepared = false;
        if (audioPath == null) {
            playSoundButton.setVisibility(View.GONE);
        } else {
            // A one-element array so the click and completion listeners can share and flip the
            // same flag.
            final boolean[] playing = {false};
            String audio_url = AppGlobals.baseUrl+audioPath;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(audio_url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            playSoundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playing[0]) {
                        // Only a prepared player has started and can be paused.
                        if (mediaPrepared)
                            mediaPlayer.pause();
                        playSoundButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                        playSoundButton.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {
                        playSoundButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pause_button));
                        playSoundButton.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The first press prepares asynchronously and leaves starting to
                        // onPrepared; later presses start the prepared player directly.
                        if (!mediaPrepared) {
                            try {
                                mediaPlayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            mediaPlayer.start();
                        }
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                // getDuration gives -1 when no duration is available, in which
                                // case the player is neither marked prepared nor started.
                                if (mediaPlayer.getDuration() != -1) {
                                    mediaPrepared = true;
                                    mediaPlayer.start();
                                }
                            }
                        });
                    }
                    // Flipped after either branch, so each press alternates between play and
                    // pause.
                    playing[0] = !playing[0];
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    try {
                        // Completion resets the flag so the next press plays again; failures here,
                        // such as having no context after the fragment leaves, are ignored.
                        playing[0] = false;
                        playSoundButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                    } catch (Exception e) {}
                }
            });
        }
        renderWords();
    }

    void checkAnswer(){
        int i=0;
        int correctAnswers=0;
        for (String word:shuffledWords){
            // Position i of the current order is compared with position i of the answer, and i
            // also picks the row to recolor.
            if(word.equals(correctWords.get(i))){
                wordContainers.get(i).setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_correct));
                wordViews.get(i).setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                correctAnswers+=1;
            }else {
                wordContainers.get(i).setBackground(getContext().getResources().getDrawable(R.drawable.border_raduis));
                wordViews.get(i).setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            }
            i+=1;
        }
        // Only a fully correct order notifies the host, which must implement VisibilityListener or
        // the cast throws.
        if(correctAnswers>= shuffledWords.size()){
            ((VisibilityListener) getActivity()).onVisibilityChanged(true);
        }
    }

    void renderWords(){
        // All rows and listeners are rebuilt, so each row's target index matches the word now
        // shown in it.
        wordList.removeAllViews();
        wordViews.clear();
        wordContainers.clear();
        wordViews =new ArrayList<>();
        wordContainers =new ArrayList<>();
        for (int i=0;i<shuffledWords.size();i++) {
            ConstraintLayout convertView = (ConstraintLayout) getLayoutInflater().inflate(R.layout.item_114_elements, wordList, false);
            final TextView elementTextView = convertView.findViewById(R.id.item_114_element_textview);
            elementTextView.setText(shuffledWords.get(i));
            final int index=i;
            elementTextView.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Any touch event starts a drag with empty clip data and hides the source row;
                    // the word's position travels in dragIndex instead.
                    view.startDrag(ClipData.newPlainText("","")
                            ,new View.DragShadowBuilder(view),view
                            , 0);
                    draggedView = (ConstraintLayout) view;
                    view.setVisibility(View.INVISIBLE);
                    dragIndex=index;
                    return true;
                }
            });
            // Each row gets its own listener, which holds that row's position as the drop target.
            convertView.setOnDragListener(new ElementDragListener(i, this));
            elementTextView.setId(i);
            wordViews.add(i,elementTextView);
            wordContainers.add(i,convertView);
            wordList.addView(convertView);

        }
    }

    /**
     * Handles drag events for one row: the row it is attached to is the target, and owner is used
     * to redraw after a drop.
     */
    private class ElementDragListener implements View.OnDragListener{
        private  int targetIndex;
        private boolean dropped;

        private SentenceOrderFragment owner;


        public ElementDragListener(int index,SentenceOrderFragment fragment) {
            targetIndex=index;
            owner=fragment;
        }

        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            ConstraintLayout v = (ConstraintLayout) view;
            final ConstraintLayout dragged=draggedView;
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    v.setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_draged_in));
                    wordViews.get(targetIndex).setTextColor(getContext().getResources().getColor(R.color.colorBlack));
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    v.setBackground(getContext().getResources().getDrawable(R.drawable.border_raduis));
                    break;
                case DragEvent.ACTION_DROP:
                    Log.d("TrashDragListener", "onDrag: ACTION_DROP");
                    // Only this listener's flag is set, so in ACTION_DRAG_ENDED only the row that
                    // took the drop skips making the dragged view visible again.
                    dropped=true;
                    int dataChoice = dragIndex;
                    int targetChoice = targetIndex;
                    String dataElement = shuffledWords.get(dataChoice);
                    // Shift the words between the two positions and put the dragged word at the target
                    if(dataChoice > targetChoice) {
                        for (int i=dragIndex;i>targetChoice;i--) {
                            shuffledWords.set(i,shuffledWords.get(i-1));
                        }
                    }
                    else {
                        for (int i=dragIndex;i<targetChoice;i++) {
                            shuffledWords.set(i,shuffledWords.get(i+1));
                        }
                    }
                    shuffledWords.set(targetChoice,dataElement);
                    owner.renderWords();
                    try {
                        // The old dragged view is hidden in a posted task, after the current drag
                        // event has been handled.
                        dragged.post(new Runnable() {
                            @Override
                            public void run() {
                                dragged.setVisibility(View.GONE);
                            }
                        });
                    }catch (Exception e){}
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    Log.d("TrashDragListener", "onDrag: ACTION_DRAG_ENDED");
                    // Every row that receives the end event is made visible again.
                    view.setVisibility(View.VISIBLE);
                    if (!dropped) {
                        try {
                            dragged.post(new Runnable() {@Override public void run() { dragged.setVisibility(View.VISIBLE); } });
                        }catch (Exception e){}
                    }
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    break;
                default:
                    break;
            }
            // Returning true for every action, including ACTION_DRAG_STARTED, keeps the row
            // receiving the later enter, exit and drop events.
            return true;
        }
    }
}
