/*
 * Word matching game in which every P/G field pair of each element of res becomes two chips: one
 * showing P and matching G, and one the reverse, all shuffled into a flow layout. A tap goes to
 * ChoiceClickListener, which keeps the first pick in selectedText and selectedIndex. On a matching
 * second pick it raises correctCount and posts HighlightCorrectTask, which calls checkAllCorrect.
 * onCreateView must find the layout views before setupAudio, which wires the optional audio clip's
 * play button and also builds the chips. When the network flag is set, a background thread walks
 * the user through a first match with timed showcase overlays.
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
import com.en45.android.SimpleJobs.FlowLayout;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.ItemPair;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class WordMatchFragment extends Fragment {

    /**
     * Shuffled chips; position k here is chip k in textViews and the index given to its
     * ChoiceClickListener.
     */
    ArrayList<ItemPair> items;

    /**
     * Number of forward pairs with non-null text and match, which is the number of matches needed
     * to finish.
     * items can hold up to twice this many chips.
     */
    int pairCount = 0;

    FlowLayout flowLayout;
    ArrayList<TextView> textViews;

    ImageView playButton;
    MediaPlayer mediaPlayer;

    String audioPath;
    /**
     * True only after the player reported prepared with a known duration; until then a play tap
     * prepares instead of starting.
     */
    boolean audioPrepared;

    /**
     * An empty string means no chip is selected.
     */
    String selectedText;
    /**
     * Index of the first chip picked, read by the highlight tasks to restyle it.
     */
    int selectedIndex;
    int correctCount;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public WordMatchFragment() {
        items = new ArrayList<>();
        textViews = new ArrayList<>();
        selectedText = "";
    }

    @SuppressLint("ValidFragment")
    public WordMatchFragment(ArrayList<ItemViewModel> res) {
        items = new ArrayList<>();
        textViews = new ArrayList<>();
        selectedText = "";
        correctCount = 0;

        ArrayList<ItemPair> items1 = new ArrayList<>();
        ArrayList<ItemPair> items2 = new ArrayList<>();

        // Every element of res adds ten forward pairs, with text from P1..P10 and match from
        // G1..G10.
        for (int i = 0; i < res.size(); i++) {
            items1.add(new ItemPair(res.get(i).getP1(), res.get(i).getG1()));
            items1.add(new ItemPair(res.get(i).getP2(), res.get(i).getG2()));
            items1.add(new ItemPair(res.get(i).getP3(), res.get(i).getG3()));
            items1.add(new ItemPair(res.get(i).getP4(), res.get(i).getG4()));
            items1.add(new ItemPair(res.get(i).getP5(), res.get(i).getG5()));
            items1.add(new ItemPair(res.get(i).getP6(), res.get(i).getG6()));
            items1.add(new ItemPair(res.get(i).getP7(), res.get(i).getG7()));
            items1.add(new ItemPair(res.get(i).getP8(), res.get(i).getG8()));
            items1.add(new ItemPair(res.get(i).getP9(), res.get(i).getG9()));
            items1.add(new ItemPair(res.get(i).getP10(), res.get(i).getG10()));
        }

        int i = 0;

        // Drops empty pairs, and pairs with no match, which no chip could complete; the loop ends
        // when the index runs past the list.
        try {
            // Example: if slots 1 to 3 of one element are filled and the rest are null, three
            // forward pairs remain, so pairCount is 3.
            while (true) {
                if (items1.get(i).getText() == null || items1.get(i).getMatch() == null) {
                    items1.remove(i);
                } else {
                    i++;
                }
            }
        }
        catch (Exception e) {
            // This catch is always reached, since the filter loop only ends by an exception, so
            // the reverse pairs are built here.
            pairCount = items1.size();
            for (int k = 0; k < res.size(); k++) {
                items2.add(new ItemPair(res.get(k).getG1(), res.get(k).getP1()));
                items2.add(new ItemPair(res.get(k).getG2(), res.get(k).getP2()));
                items2.add(new ItemPair(res.get(k).getG3(), res.get(k).getP3()));
                items2.add(new ItemPair(res.get(k).getG4(), res.get(k).getP4()));
                items2.add(new ItemPair(res.get(k).getG5(), res.get(k).getP5()));
                items2.add(new ItemPair(res.get(k).getG6(), res.get(k).getP6()));
                items2.add(new ItemPair(res.get(k).getG7(), res.get(k).getP7()));
                items2.add(new ItemPair(res.get(k).getG8(), res.get(k).getP8()));
                items2.add(new ItemPair(res.get(k).getG9(), res.get(k).getP9()));
                items2.add(new ItemPair(res.get(k).getG10(), res.get(k).getP10()));
            }

            int j = 0;

            // Reverse pairs are filtered on their own text, the G value. A slot with P but no G
            // gets no chip at all; one with G but no P keeps a reverse chip with no partner, which
            // pairCount does not count.
            try {
                while (true) {
                    if (items2.get(j).getText() == null) {
                        items2.remove(j);
                    } else {
                        j++;
                    }
                }
            }
            catch (Exception g) {
                // In the three-slot example, items ends with six chips: three forward and three
                // reverse.
                items.addAll(items1);
                items.addAll(items2);
                JobHelper.shuffle(items);
                // An empty res leaves both lists empty and makes this res.get(0) throw out of the
                // constructor.
                audioPath = res.get(0).getG20();
            }
        }
    }

    // Frees the audio player.
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Released with the view because setupAudio makes a new player on each onCreateView.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_item103, container, false);

        flowLayout = view.findViewById(R.id.data_show);
        playButton = view.findViewById(R.id.item_103_play_voice);

        // setupAudio needs flowLayout and playButton, so it runs after they are found.
        setupAudio();

        return view;
    }

    void setupAudio() {
        audioPrepared = false;

        // With no audio path the button is hidden and no player is made, but the chips are still
        // built below.
        if (audioPath == null) {
            playButton.setVisibility(View.GONE);
        } else {
            // A one-element array lets both listeners flip the playing state; it follows the
            // button icon rather than the player.
            final boolean[] playing = {false};

            String audioUrl = AppGlobals.baseUrl + audioPath;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {
                // A failing data source is only printed, and the button is still wired.
                mediaPlayer.setDataSource(audioUrl);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playing[0]) {
                        // Only a prepared player has started and can be paused.
                        if (audioPrepared)
                            mediaPlayer.pause();
                        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                    } else {
                        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pause_button));

                        // The first play tap prepares asynchronously, so playback starts in the
                        // prepared callback, not here.
                        if (!audioPrepared) {
                            try {
                                mediaPlayer.prepareAsync();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            mediaPlayer.start();
                        }

                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer player) {
                                // Playback starts only when the player reports a known duration;
                                // otherwise audioPrepared stays false.
                                if (mediaPlayer.getDuration() != -1) {
                                    audioPrepared = true;
                                    mediaPlayer.start();
                                }
                            }
                        });
                    }
                    // Flips on every tap, whether or not the player actually started or paused.
                    playing[0] = !playing[0];
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    try {
                        // When the clip ends, the state and icon return to play, so the next tap
                        // restarts the prepared player.
                        playing[0] = false;
                        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                    } catch (Exception ex) {
                    }
                }
            });
        }


        // Chip i is built from items[i] and its listener gets i, keeping the indices of items,
        // textViews and the listeners the same.
        for (int i = 0; i < items.size(); i++) {

            TextView textView = (TextView) getLayoutInflater().inflate(
                    R.layout.__custom_edit_text_radius,
                    flowLayout,
                    false
            );

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );

            textView.setText(items.get(i).getText());
            textView.setTextColor(getContext().getResources().getColor(R.color.colorBlack));
            // setTextSize with one argument takes scaled pixels.
            textView.setTextSize(17);

            textView.setOnClickListener(new ChoiceClickListener(this, textView, i));

            // Each chip sits in its own wrapper with 20 px side and 10 px vertical padding, and
            // the wrapper is the flow layout's child.
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(params);
            linearLayout.setPadding(20, 10, 20, 10);
            linearLayout.addView(textView);

            textViews.add(textView);

            flowLayout.addView(linearLayout);
        }

        // The tutorial targets textViews.get(0), so it runs after the chips exist.
        if (AppGlobals.networkEnabled)
            startWarmupTutorial();
    }

    public void checkAllCorrect() {
        // Example: with pairCount 3, the third match raises correctCount to 3, and the host
        // activity, which must implement VisibilityListener, is notified with true.
        if (correctCount >= pairCount)
            ((VisibilityListener) getActivity()).onVisibilityChanged(true);
    }

    void startWarmupTutorial() {
        try {
            // Sleeps run on this background thread and every view change is posted to the main
            // thread; the waits are 4, 4 and 5 seconds.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // A one-element array shared by the three posted steps, so a later step can
                    // hide the overlay an earlier one built.
                    final ShowcaseView[] showcases = new ShowcaseView[1];

                    try {
                        Thread.sleep(4000);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // First step: an overlay on the first chip.
                                ShowcaseView.Builder builder = new ShowcaseView.Builder(getActivity());
                                builder.setTarget(new ViewTarget(textViews.get(0)));
                                builder.setContentTitle(getResources().getString(R.string.warmup_w103_message1));
                                builder.hideOnTouchOutside();
                                builder.setContentText(getResources().getString(R.string.warmup_w103_message2));
                                builder.withMaterialShowcase();
                                builder.setStyle(R.style.CustomShowcaseTheme2);
                                showcases[0] = builder.build();
                            }
                        });

                    }
                    catch (Exception ex) {
                        // A failed step is printed, and the next step still runs after its own
                        // sleep.
                        ex.printStackTrace();
                    }

                    try {
                        Thread.sleep(4000);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showcases[0].hide();
                                for (int i = 0; i < items.size(); i++) {
                                    // Second step: chips whose match equals the first chip's text
                                    // are its partners, and each gets an overlay; showcases[0]
                                    // keeps the last one built.
                                    if (textViews.get(0).getText().equals(items.get(i).getMatch())) {
                                        ShowcaseView.Builder builder = new ShowcaseView.Builder(getActivity());
                                        builder.setTarget(new ViewTarget(textViews.get(i)));
                                        builder.setContentTitle(getResources().getString(R.string.warmup_w103_message1));
                                        builder.hideOnTouchOutside();
                                        builder.setContentText(getResources().getString(R.string.warmup_w103_message3));
                                        builder.withMaterialShowcase();
                                        builder.setStyle(R.style.CustomShowcaseTheme2);
                                        showcases[0] = builder.build();
                                    }
                                }
                            }
                        });
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        Thread.sleep(5000);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Third step hides whichever overlay showcases[0] holds.
                                showcases[0].hide();
                            }
                        });
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Starting the thread returns at once, so setupAudio is not delayed by the sleeps.
            thread.start();
        }
        catch (Exception ex) {
        }
    }
}
