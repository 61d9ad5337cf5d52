/*
 * Sound-to-picture matching exercise. The constructor reads up to five sound paths and five image
 * paths from the first ItemViewModel, drops the nulls and shuffles the images, each tagged with
 * its slot as its group. populateImages builds a draggable card per image and calls setupMatch,
 * which gives match currentIndex a fresh MediaPlayer on soundPaths[currentIndex] and a
 * DropListener that expects that group. A correct drop raises matchesSolved, and a second later
 * advance starts the next match or tells the host through VisibilityListener. The touch listener
 * and DropListener share the drag state in draggedLayout, draggedGroup, originalDrawable and
 * dropped.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.SimpleJobs.FlowLayout;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.MatchItem;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SoundDragMatchFragment extends Fragment {

    /**
     * Static, so every instance shares it. DRAG_STARTED clears it, ACTION_DROP sets it, and
     * DRAG_ENDED reads it to decide whether the hidden card comes back.
     */
    private static boolean dropped;
    /**
     * The card container being dragged; its touch listener sets it, and DropListener hides it or
     * shows it again.
     */
    RelativeLayout draggedLayout;
    /**
     * Group of the dragged card; a drop is correct when this equals the listener's target group.
     */
    int draggedGroup;
    FlowLayout itemImages;
    ImageView dropTarget;
    MediaPlayer mediaPlayer;
    TextView counterText;
    ConstraintLayout mainContainer;
    ImageView playButton;
    ArrayList<MatchItem> items = new ArrayList<>();
    List<String> soundPaths = new ArrayList<>();
    /**
     * The dragged card's image, which is put on the drop target after a correct drop.
     */
    Drawable originalDrawable;
    /**
     * Number of correct drops so far; advance ends the exercise once it reaches items.size().
     */
    int matchesSolved = 0;
    /**
     * Position in soundPaths of the current sound, and also the group that a correct drop must
     * carry.
     */
    int currentIndex = 0;
    /**
     * True once the current player has reported a duration in onPrepared; pause and start are only
     * called on the player after that.
     */
    boolean prepared;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    // One empty sound lets the view be built.
    public SoundDragMatchFragment() {
        soundPaths.add("");
    }

    @SuppressLint("ValidFragment")
    public SoundDragMatchFragment(ArrayList<ItemViewModel> itemList) {
        // Only the first element of itemList is read, so the list must not be empty.
        soundPaths.add(itemList.get(0).getP1());
        soundPaths.add(itemList.get(0).getP2());
        soundPaths.add(itemList.get(0).getP3());
        soundPaths.add(itemList.get(0).getP4());
        soundPaths.add(itemList.get(0).getP5());

        int i = 0;

        // drop empty entries; the loop ends when the index runs past the list
        try {
            // A null entry is removed without advancing i, because removal shifts the next entry
            // into slot i. The loop only ends when get(i) throws past the end. For example, [a,
            // null, b, null, null] becomes [a, b] and the loop exits at i = 2.
            while (true) {
                if (soundPaths.get(i) == null) {
                    soundPaths.remove(i);
                    continue;
                }
                i++;
            }
        } catch (Exception e) {
        }

        // The group number is the slot position before the shuffle, so each image keeps its group
        // when its order changes.
        items.add(new MatchItem(itemList.get(0).getG1(), 0));
        // Sound n is counted after nulls are removed, while image groups are counted before, so
        // the pairs line up only when every null slot comes after the last filled one.
        items.add(new MatchItem(itemList.get(0).getG2(), 1));
        items.add(new MatchItem(itemList.get(0).getG3(), 2));
        items.add(new MatchItem(itemList.get(0).getG4(), 3));
        items.add(new MatchItem(itemList.get(0).getG5(), 4));
        // i is reset so that the second loop scans items from the start.
        i = 0;

        // Same null-removal loop as for the sounds. It can only leave through the exception, so
        // the shuffle in the catch always runs, and only after every null image is gone.
        try {
            while (true) {
                if (items.get(i).getImagePath() == null) {
                    items.remove(i);
                    continue;
                }
                i++;
            }
        } catch (Exception e) {
            JobHelper.shuffle(items);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is null until the first match has been set up.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item113, container, false);
        playButton = view.findViewById(R.id.img_play_each_item);
        itemImages = view.findViewById(R.id.item_113_images);
        dropTarget = view.findViewById(R.id.img_drop_each_item);
        mainContainer = view.findViewById(R.id.item_113_main_container);
        counterText = view.findViewById(R.id.item_counter);

        // populateImages also starts the first match, so the views above must be found before it
        // runs.
        populateImages();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    void populateImages() {
        int imageSize;
        RelativeLayout.LayoutParams imgContainerParams;
        LinearLayout.LayoutParams params;

        // The screen density turns the dp sizes below into pixels.
        final float scale = this.getContext().getResources().getDisplayMetrics().density;

        // One card per remaining image, in the shuffled order, so a card's position does not tell
        // which sound it fits.
        for (int i = 0; i < items.size(); i++) {
            ImageView img = new ImageView(this.getContext());

            RequestCreator request = Picasso.get().load(AppGlobals.baseUrl + items.get(i).getImagePath());
            // fit makes Picasso wait until the view is measured and then scales the image to that
            // size.
            request.fit();
            request.placeholder(R.drawable.ic_launcher_background);
            request.error(R.drawable.ic_launcher_background);
            request.into(img);

            // 140 dp converted to pixels. At density 2.0 this is 280 px wide.
            imgContainerParams = new RelativeLayout.LayoutParams((int) (140 * scale), ViewGroup.LayoutParams.WRAP_CONTENT);

            RelativeLayout imgContainer = new RelativeLayout(this.getContext());
            imgContainer.setLayoutParams(imgContainerParams);
            // The padding values are raw pixels and are not scaled by density.
            imgContainer.setPadding(8, 15, 8, 15);

            // A copy of i for the listener, so each card reads its own item's group.
            int index = i;
            imgContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
                    // The touched container is passed as local state. It is hidden so that only
                    // the drag shadow shows, and its group and image are kept for the drop check.
                    view.startDrag(null, myShadow, view, 0);
                    draggedLayout = (RelativeLayout) view;
                    view.setVisibility(View.INVISIBLE);
                    draggedGroup = items.get(index).getGroup();
                    originalDrawable = img.getDrawable();

                    return true;
                }
            });

            // A square of 95 dp. At density 3.0 each side is 285 px.
            imageSize = (int) (95 * scale);
            params = new LinearLayout.LayoutParams(imageSize, imageSize);
            img.setLayoutParams(params);
            img.setBackground(this.getContext().getResources().getDrawable(R.drawable.card_box));

            // setElevation exists only from API 21 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                img.setElevation(10);

            // The image sits in its own container, and the container is what gets dragged, hidden
            // and shown again.
            imgContainer.addView(img);
            itemImages.addView(imgContainer);
        }

        // Runs once the cards exist; with currentIndex 0 it prepares the first sound and its drop
        // listener.
        setupMatch();

        // The tour runs on its own thread so that its sleeps do not block the UI, and it runs only
        // when networkEnabled is set.
        if (AppGlobals.networkEnabled)
            runWarmupShowcase();

    }

    void advance() {
        // When every item is solved, the host returned by getActivity() must implement VisibilityListener,
        // or the cast throws ClassCastException.
        if (matchesSolved >= items.size()) {
            ((VisibilityListener) getActivity()).onVisibilityChanged(true);
        } else {
            // The old player is released before setupMatch creates the next one.
            if (mediaPlayer != null)
                mediaPlayer.release();
            // Each correct drop raises matchesSolved and then currentIndex by one, so after
            // advance the two are equal. advance ends the exercise before currentIndex reaches
            // items.size(), so soundPaths needs at least items.size() entries.
            currentIndex = currentIndex + 1;
            setupMatch();
        }
    }

    void setupMatch() {
        // Each match gets a fresh MediaPlayer, so the prepared state from the previous match must
        // not carry over.
        prepared = false;
        // Clears the previous match's look: the target icon, the play icon and the correct-drop
        // background colour.
        dropTarget.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_image_black_24dp));
        playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
        mainContainer.setBackgroundColor(getContext().getResources().getColor(R.color.colorWhite));
        // A new player for each match; advance has already released the previous one.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // currentIndex selects the sound and must stay below soundPaths.size().
        String url = AppGlobals.baseUrl + soundPaths.get(currentIndex);

        //Play Audio
        try {
            // A failure is only printed and the match is still shown; a later prepareAsync on the
            // unset player throws into the play handler's catch.
            mediaPlayer.setDataSource(this.getContext(), Uri.parse(url));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // The counter is 1-based. With currentIndex 0 and 3 items it shows "Match 1 / 3".
        counterText.setText("Match " + (currentIndex + 1) + " / " + items.size());
        // A one-element array lets the click listener and the completion listener, both inner
        // classes, change one shared flag.
        final boolean[] playing = {false};
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // playing is true when the last tap asked for playback, even if preparing has not
                // finished yet.
                if (playing[0]) {
                    // Only a prepared player has started and can be paused.
                    if (prepared)
                        mediaPlayer.pause();
                    playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                    playButton.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.pause_button));
                    playButton.setScaleType(ImageView.ScaleType.FIT_XY);

                    // On the first tap the player is prepared asynchronously and started from
                    // onPrepared. Once prepared is set, later taps call start() directly.
                    if (!prepared) {
                        try {
                            mediaPlayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mediaPlayer.start();
                    }

                    // Set again on each play tap, replacing the previous listener. Setting it
                    // after prepareAsync is still in time: the player posts onPrepared to this
                    // thread's looper, which cannot run it before this handler returns.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mp) {
                            // getDuration() returns -1 when no duration is known. The player is
                            // only marked prepared and started once it reports one.
                            if (mediaPlayer.getDuration() != -1) {
                                prepared = true;
                                mediaPlayer.start();
                            }
                        }
                    });


                }
                // The flag flips after either branch. The completion listener sets it back to
                // false so the next tap plays again.
                playing[0] = !playing[0];
            }
        });

        // Fires when the sound ends and resets the flag and the icon, so the next tap starts
        // playback again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // getContext() is null once the fragment is detached; the catch absorbs the
                // resulting exception.
                try {
                    playing[0] = false;
                    playButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.play_button));
                }catch (Exception ex){

                }

            }
        });

        // This replaces the previous match's listener, binding the target group to the new
        // currentIndex.
        dropTarget.setOnDragListener(new DropListener(currentIndex, this.getContext()));


    }

    /**
     * A background thread sleeps four seconds between steps. It first shows a hint on the first
     * card, then replaces it with one on the drop target, then hides it.
     */
    void runWarmupShowcase() {
        try {
            // The outer try only covers creating and starting the thread; errors inside the thread
            // are caught step by step.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A one-element array carries the showcase built in one posted step to the
                    // next step.
                    final ShowcaseView[] showcases = {null};

                    // The three steps run about 4 s, 8 s and 12 s after start. Each step posts its
                    // work to the UI thread because views may only be touched there.
                    try {
                        Thread.sleep(4000);
                        // getActivity() is null once the fragment is detached; the resulting
                        // exception is caught, that step is skipped, and the thread goes on to the
                        // next one.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowcaseView.Builder sequence = new ShowcaseView.Builder(getActivity());
                                // This points at the first card, so at least one item must exist.
                                sequence.setTarget(new ViewTarget(itemImages.getChildAt(0)));
                                sequence.setContentTitle(getResources().getString(R.string.warmup_w113_message1));
                                sequence.hideOnTouchOutside();
                                sequence.setContentText(getResources().getString(R.string.warmup_w113_message2));
                                sequence.withMaterialShowcase();
                                sequence.setStyle(R.style.CustomShowcaseTheme2);
                                showcases[0] = sequence.build();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Thread.sleep(4000);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This relies on the previous step having stored a showcase.
                                showcases[0].hide();
                                ShowcaseView.Builder sequence = new ShowcaseView.Builder(getActivity());
                                sequence.setTarget(new ViewTarget(dropTarget));
                                sequence.setContentTitle(getResources().getString(R.string.warmup_w113_message1));
                                sequence.hideOnTouchOutside();
                                sequence.setContentText(getResources().getString(R.string.warmup_w113_message3));
                                sequence.withMaterialShowcase();
                                sequence.setStyle(R.style.CustomShowcaseTheme2);
                                showcases[0] = sequence.build();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Thread.sleep(4000);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showcases[0].hide();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        } catch (Exception ignored) {

        }
    }

    /**
     * Drag listener on the drop target for one match. It keeps that match's currentIndex as
     * targetGroup, so a drop counts only when the dragged card's group equals it; setupMatch
     * installs a new listener for each match.
     */
    private class DropListener implements View.OnDragListener
    {
        /**
         * The fragment's context at setup, used for colours while the drop is handled.
         */
        private Context context;
        private int targetGroup;

        public DropListener(int index, Context context)
        {
            this.targetGroup = index;
            this.context = context;

        }
        @Override
        public boolean onDrag(View view, DragEvent event)
        {
            // The cast holds because this listener is only set on dropTarget, which is an
            // ImageView.
            final ImageView imageView = (ImageView) view;
            // Read once per event: the card being dragged at that moment.
            final RelativeLayout layout = draggedLayout;

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:

                    // The target turns green as soon as any drag starts.
                    dropTarget.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_image_green_24dp));
                    // The flag is cleared at the start of every drag so that DRAG_ENDED can tell
                    // whether a drop happened.
                    dropped = false;

                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    Log.d("TrashDragListener", "onDrag: ACTION_DRAG_ENTERED");
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    break;

                case DragEvent.ACTION_DRAG_ENDED:

                    // Every drag ends here, whether it was dropped or not, so the target's black
                    // icon comes back.
                    dropTarget.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_image_black_24dp));
                    view.setVisibility(View.VISIBLE);

                    // Without a drop, the source card hidden at drag start is shown again.
                    if (!dropped) {
                        layout.post(new Runnable() {
                            @Override
                            public void run() {
                                layout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    break;

                case DragEvent.ACTION_DROP:
                    Log.d("TrashDragListener", "onDrag: ACTION_DROP");
                    // Set before the group check, so a wrong drop also counts as dropped and
                    // DRAG_ENDED leaves the card alone; the wrong branch shows the card again
                    // itself.
                    dropped = true;
                    // Example: in the third match targetGroup is 2, and only the card built from
                    // getG3, whose group is 2, passes.
                    if (draggedGroup == targetGroup) {

                        layout.post(new Runnable() {
                            @Override
                            public void run() {
                                // GONE takes the solved card out of the layout so the remaining
                                // cards close up.
                                layout.setVisibility(View.GONE);
                            }
                        });

                        // The correct colour stays until the next setupMatch sets the background
                        // back to white.
                        mainContainer.setBackgroundColor(context.getResources().getColor(R.color.colorCorrectSecondary));
                        dropTarget.setImageDrawable(originalDrawable);

                        layout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A run after the exercise left the screen does nothing.
                                if (!mainContainer.isAttachedToWindow())
                                    return;
                                // matchesSolved rises before advance() checks it. With 3 items,
                                // the third correct drop makes it 3, and 3 >= 3 ends the exercise.
                                matchesSolved = matchesSolved + 1;
                                advance();
                            }
                        }, 1000);
                    } else {
                        // A wrong drop shows the secondary colour and puts the card straight back
                        // in the row.
                        mainContainer.setBackgroundColor(context.getResources().getColor(R.color.colorSecondary));
                        layout.setVisibility(View.VISIBLE);

                        layout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Half a second later the target loses its background and the
                                // container returns to white.
                                imageView.setBackground(null);
                                mainContainer.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                            }
                        }, 500);
                    }
                    break;
                default: {
                    break;
                }
            }
            // Returning true from DRAG_STARTED keeps this view receiving the rest of the drag's
            // events.
            return true;
        }
    }
}
