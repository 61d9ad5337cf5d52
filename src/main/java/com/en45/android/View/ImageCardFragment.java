/*
 * Runs a quiz in which the player picks pictures, shown one question at a time. The constructor
 * turns each ItemViewModel into a Folder of up to six ImageOptions, kept in slot order, together
 * with the number of correct images. showQuestion builds one card per image in the FlowLayout,
 * loads the images with Picasso and, when the folder has an audio path, sets up a MediaPlayer
 * behind a play/pause button. A tap on a correct image marks that entry selected and calls
 * checkProgress, while a wrong tap only changes the card's background. checkProgress moves to the
 * next folder after one second once the correct count is reached, or notifies the host activity
 * after the last folder.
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
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.Folder;
import com.en45.android.model.ImageOption;
import com.en45.android.SimpleJobs.FlowLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ImageCardFragment extends Fragment {

    FlowLayout cardContainer;
    TextView contentText;
    ImageView playButton;
    /**
     * Player for the current folder's audio. It is released before advancing and in onDestroyView.
     */
    MediaPlayer mediaPlayer;
    /**
     * Reset by showQuestion so that the first play tap on a folder calls prepareAsync and later
     * taps call start.
     */
    boolean prepared;
    TextView counterText;
    /**
     * Filled once by the constructor and shown in list order.
     */
    ArrayList<Folder> folders = new ArrayList<>();
    /**
     * Index of the shown folder. Only the delayed advance in checkProgress increases it.
     */
    int questionIndex = 0;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public ImageCardFragment() {
        this(new ArrayList<ItemViewModel>());
    }

    @SuppressLint("ValidFragment")
    public ImageCardFragment(ArrayList<ItemViewModel> itemViewModels) {

        // Each item gives six slots. A non-null P field gives an option with its middle flag true
        // and adds one to counter. Otherwise the matching G field gives an option with that flag
        // false. ImageOption takes the URL last, unlike TextOption, which takes the text first.
        for (ItemViewModel item : itemViewModels) {

            ArrayList<ImageOption> imageOptionList = new ArrayList<>();
            int counter = 0;

            // Only null marks a slot as missing here. An empty P string still counts as correct
            // and keeps its non-null URL.
            if (item.getP1() == null) {
                imageOptionList.add(new ImageOption(false, false, item.getG1()));
            } else {
                counter++;
                imageOptionList.add(new ImageOption(false, true, item.getP1()));
            }
            if (item.getP2() == null) {
                imageOptionList.add(new ImageOption(false, false, item.getG2()));
            } else {
                counter++;
                imageOptionList.add(new ImageOption(false, true, item.getP2()));
            }
            if (item.getP3() == null) {
                imageOptionList.add(new ImageOption(false, false, item.getG3()));
            } else {
                counter++;
                imageOptionList.add(new ImageOption(false, true, item.getP3()));
            }
            if (item.getP4() == null) {
                imageOptionList.add(new ImageOption(false, false, item.getG4()));
            } else {
                counter++;
                imageOptionList.add(new ImageOption(false, true, item.getP4()));
            }
            if (item.getP5() == null) {
                imageOptionList.add(new ImageOption(false, false, item.getG5()));
            } else {
                counter++;
                imageOptionList.add(new ImageOption(false, true, item.getP5()));
            }

            if (item.getP6() == null) {
                imageOptionList.add(new ImageOption(false, false, item.getG6()));
            } else {
                counter++;
                imageOptionList.add(new ImageOption(false, true, item.getP6()));
            }

            // Remove options without an image; the loop ends when the index runs past the end of the list
            int i = 0;
            try {
                while (true) {

                    if (imageOptionList.get(i).getUrl() == null) {
                        imageOptionList.remove(i);
                    } else {
                        i++;
                    }


                }
            } catch (Exception ex) {
                // This runs only when get(i) throws at the end of the list. Non-null P slots keep
                // non-null URLs, so the filter never removes a counted option. If every URL is
                // null, get(0) throws at once and a Folder with no entries is added. showQuestion
                // uses getTitle as the question text and getPath as the audio path.
                Folder folder = new Folder(counter, item.getP10(), item.getG10(), imageOptionList);
                folders.add(folder);

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the native player with the view. The delayed advance returns early once
        // contentText is detached.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound before showQuestion, which uses all four.
        View view = inflater.inflate(R.layout.fragment_item118, container, false);

        cardContainer = view.findViewById(R.id.item_118_list);

        contentText = view.findViewById(R.id.item_118_txt_content);

        playButton = view.findViewById(R.id.item_118_img_play);

        counterText = view.findViewById(R.id.question_counter);

        // The no-argument constructor leaves folders empty, and showQuestion would fail on get(0)
        // with no folders, so the first folder is shown only when one exists.
        if (!folders.isEmpty())
            showQuestion();

        return view;
    }


    /**
     * Only correct taps mark an entry selected and call this method, so selectCounter is the
     * number of different correct cards tapped. With a count of 3, the third different correct
     * card finishes the folder. Tapping one correct card three times does not.
     */
    void checkProgress() {

        int selectCounter = 0;
        for (int i = 0; i < folders.get(questionIndex).getEntries().size(); i++) {
            if (folders.get(questionIndex).getEntries().get(i).isCorrect()
                    && folders.get(questionIndex).getEntries().get(i).isSelected()) {
                selectCounter++;
            }
        }
        if (selectCounter >= folders.get(questionIndex).getCount()) {
            // With 4 folders, indices 0 to 2 schedule the next folder one second later, and index
            // 3 notifies the host activity. The activity must implement VisibilityListener, or the
            // cast throws.
            if (questionIndex < (folders.size() - 1)) {
                // shown keeps the index from scheduling time, so a second run scheduled by another
                // correct tap sees that the index has moved and does nothing.
                final int shown = questionIndex;
                contentText.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Wait 1 second before the next question; a second tap's run, or one after
                        // the exercise left the screen, does nothing.
                        if (shown != questionIndex || !contentText.isAttachedToWindow())
                            return;
                        // Released before showQuestion may put a new player in the field.
                        if (mediaPlayer != null)
                            mediaPlayer.release();
                        // Increased before showQuestion, which reads questionIndex.
                        questionIndex++;
                        showQuestion();
                    }
                }, 1000);

            } else {
                ((VisibilityListener) getActivity()).onVisibilityChanged(true);
            }
        }
    }

    /**
     * Rebuilds the screen for questionIndex: the title, the counter, the optional audio and one
     * card per image.
     */
    void showQuestion() {

        // Get screen density for margin and size calculation
        final float density = getContext().getResources().getDisplayMetrics().density;
        // A fresh player has not been prepared, so the first play tap must call prepareAsync.
        prepared = false;

        // Clean the container
        cardContainer.removeAllViews();

        // folder is a final local so that the card listeners read the folder that was shown when
        // they were made.
        final Folder folder = folders.get(questionIndex);
        // The icon is reset because the previous folder may have left it showing pause.
        playButton.setImageDrawable(getContext().getResources()
                .getDrawable(R.drawable.play_button));
        contentText.setText(folder.getTitle());
        // Set counter info
        counterText.setText("Question " + (questionIndex + 1) + " / " + folders.size());
        // Audio is set up only for a path that is not blank, and the path is added to
        // AppGlobals.baseUrl.
        if (folders.get(questionIndex).getPath() != null &&
                !folders.get(questionIndex).getPath().trim().equals("")) {
            String path = AppGlobals.baseUrl + folders.get(questionIndex).getPath();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // A failure is printed and otherwise ignored, and the button is still shown.
                mediaPlayer.setDataSource(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            playButton.setVisibility(View.VISIBLE);
            // A one-element array so that the anonymous listeners can flip the flag. It starts
            // false for each folder.
            final boolean[] playing = {false};
            playButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Any exception in the toggle is logged. Because the flip sits inside the try,
                    // playing then keeps its old value.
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
                                    // Preparation runs in the background, and playback begins in
                                    // onPrepared.
                                    mediaPlayer.prepareAsync();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                mediaPlayer.start();
                            }
                            // Replaces any earlier prepared listener. It starts playback once a
                            // duration is known and sets prepared so that later taps call start
                            // directly.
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
                        // Flipped after either branch, so taps alternate between play and pause.
                        playing[0] = !playing[0];
                    } catch (Exception e) {
                        Log.i("LOGERROR", "" + e.getLocalizedMessage());
                    }
                }
            });
            // At the end of playback the button goes back to the play icon and state. Exceptions,
            // for example once the fragment has no context, are ignored.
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
            // Folders without audio hide the button.
            playButton.setVisibility(View.GONE);
        }
        // One card per entry, in slot order, because the constructor does not shuffle.
        for (int i = 0; i < folder.getEntries().size(); i++) {

            // Create the card box
            final RelativeLayout card = new RelativeLayout(getContext());

            card.setBackgroundColor(getContext().getResources().getColor(R.color.colorBackgroundUnSelected));

            // The card_box drawable becomes the card background, taking the place of the colour
            // set just above.
            card.setBackground(getContext().getResources()
                    .getDrawable(R.drawable.card_box));

            // API 21 and above has elevation shadow
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setElevation exists only from API 21, so older devices get no shadow.
                card.setElevation(10);
            }
            // Set the card properties
            card.setPadding(
                    (int) (6 * density),
                    (int) (6 * density),
                    (int) (6 * density),
                    (int) (13 * density));

            // Sizes are dp multiplied by density. At density 2.0 the image is 290 by 200 pixels
            // and the card padding is 12, 12, 12 and 26. The int cast truncates, so at density 1.5
            // the width is 217.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) (145 * density),
                    (int) (100 * density));

            // The card wraps its content, so its size is the image size plus the padding.
            card.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            // Create image view
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(params);

            final int index = i;
            // The listener sits on the image, which fills the card apart from the padding.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A correct tap marks the entry selected and checks progress. A wrong tap only
                    // shows the wrong background and is not recorded.
                    if (folder.getEntries().get(index).isCorrect()) {
                        card.setBackground(getContext().getResources()
                                .getDrawable(R.drawable.card_box_correct));
                        // Padding is applied again after setBackground, because a background
                        // drawable with its own padding replaces the view's padding.
                        card.setPadding(
                                (int) (6 * density),
                                (int) (6 * density),
                                (int) (6 * density),
                                (int) (13 * density));
                        folder.getEntries().get(index)
                                .setSelected(true);
                        checkProgress();
                    } else {
                        card.setBackground(getContext().getResources()
                                .getDrawable(R.drawable.card_box_wrong));
                        card.setPadding(
                                (int) (6 * density),
                                (int) (6 * density),
                                (int) (6 * density),
                                (int) (13 * density));

                    }
                }
            });

            // Picasso loads AppGlobals.baseUrl plus the entry URL. fit waits until the ImageView
            // is measured, and centerCrop fills the 145 by 100 dp box by cropping the overflow.
            // The same drawable is shown while loading and on error.
            RequestCreator request = Picasso.get().load(AppGlobals.baseUrl + folder.getEntries().get(i).getUrl());

            request.fit();
            request.centerCrop();
            request.placeholder(R.drawable.ic_launcher_background);
            request.error(R.drawable.ic_launcher_background);
            request.into(imageView);

            card.addView(imageView);
            cardContainer.addView(card);
        }
    }

}
