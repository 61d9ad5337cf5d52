/*
 * Binds each Chapter in the list to a row that streams the chapter's audio, shows its image, lays
 * out its pages as coloured words, and shows its recording progress on a microphone button. Each
 * bind creates a new MediaPlayer and keeps it on the view holder, and onViewRecycled releases it.
 * The play listener, the completion listener and the record button all read and write the same
 * Chapter and call back into LessonItemFragment109. Completion sets progress 2 and calls
 * checkAllDone. A progress of -1 is reset after two seconds through markItemDone. A record click
 * clears the page states and calls onItemSelected.
 */
package com.en45.android.adapter;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.View.LessonItemFragment109;
import com.en45.android.voicetext.model.LessonPage;
import com.en45.android.model.Chapter;
import com.en45.android.SimpleJobs.FlowLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class AudioItemAdapter extends RecyclerView.Adapter<AudioItemAdapter.AudioItemViewHolder> {
    /**
     * The field is static, so every instance shares one list, and the most recent constructor call
     * decides which list all of them read. The listeners below write progress into these Chapter
     * objects, so any code holding the same list sees those changes.
     */
    public static List<Chapter> items;
    LessonItemFragment109 fragment;

    /**
     * Each bind appends the holder's button. The list therefore grows with the number of binds,
     * not the number of rows, and can hold the same recycled view more than once.
     */
    public List<ImageView> recordButtons =new ArrayList<>();

    public AudioItemAdapter(LessonItemFragment109 fragment, List<Chapter> items){
        this.fragment = fragment;
        this.items = items;
    }

    @NonNull
    @Override
    public AudioItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.__text_voice_item_109, parent, false);

        return new AudioItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioItemViewHolder holder, final int position) {
        // One-element arrays let the anonymous listeners below read and change the flag, because
        // captured locals must be effectively final. Each bind gets a fresh flag that only this
        // row's play and completion listeners share.
        final  boolean[] playing = {false};

        // The audio address is baseUrl with the chapter title appended.
        String url = AppGlobals.baseUrl + items.get(position).getTitle();
        Log.i("soScrowed", url);
        final MediaPlayer player = new MediaPlayer();
        // The row's player from an earlier bind is released.
        if (holder.player != null) holder.player.release();
        holder.player = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // A failure here is only logged, and the player stays unconfigured. A later prepareAsync
        // then throws IllegalStateException, which the play click catches.
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("soScrowed", String.valueOf(e.getMessage()));
        }
        // False until onPrepared confirms a known duration. This keeps prepareAsync from being
        // called again on a player that is already prepared.
        final boolean[] prepared = {false};

        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button toggles. While playing, a click pauses and shows the play icon.
                // Otherwise it shows the pause icon and either prepares or resumes.
                if (playing[0]) {
                    player.pause();
                    holder.playButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.play_button));

                } else {
                    holder.playButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.pause_button));
                    // The first play prepares asynchronously, and playback starts in onPrepared.
                    // Later plays call start directly, which also resumes after a pause.
                    if (prepared[0] == false) {
                        try {
                            player.prepareAsync();
                        } catch (Exception e) {

                            Log.i("iWillFuckYou", String.valueOf(e.getMessage()));
                            e.printStackTrace();
                        }
                    } else {
                        player.start();
                    }
                    // Each click sets this listener again, replacing any earlier one. A duration
                    // of -1 means the length is unknown, so the player is neither marked prepared
                    // nor started.
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            if (player.getDuration() != -1) {
                                prepared[0] = true;
                                player.start();
                            }
                        }
                    });
                }

                // The flag flips after either branch. For example, from false a click shows the
                // pause icon, starts preparing and sets the flag to true, so the next click
                // pauses.
                playing[0] = !playing[0];
            }
        });
        // When playback finishes, the flag and icon return to idle. Progress becomes 2, and the
        // fragment checks whether every item is finished. Exceptions are logged so that a failing
        // callback does not end the app.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    playing[0] = false;
                    holder.playButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.play_button));
                    items.get(position).setProgress(2);
                    fragment.checkAllDone();
                } catch (Exception e) {
                    Log.i("soScrowed", String.valueOf(e.getMessage()));
                }
            }
        });

        // The icon is chosen in this order: completed gives an orange mic, then progress 0 a black
        // mic, 1 a green check and -1 an orange close. Progress 2, which is set on completion,
        // matches none of these, so the background is not changed.
        if (items.get(position).getCompleted()) {
            holder.recordButton.setBackground(this.fragment.getContext().getResources().getDrawable(R.drawable.ic_mic_orange_24dp));
        } else {
            if (items.get(position).getProgress() == 0) {
                holder.recordButton.setBackground(this.fragment.getContext().getResources().getDrawable(R.drawable.ic_mic_black_24dp));
            } else {
                if (items.get(position).getProgress() == 1) {
                    holder.recordButton.setBackground(this.fragment.getContext().getResources().getDrawable(R.drawable.ic_check_green_24dp));
                } else {
                    if (items.get(position).getProgress() == -1) {
                        // show the close icon briefly, then reset the item
                        holder.recordButton.setBackground(this.fragment.getContext().getResources().getDrawable(R.drawable.ic_close_orange_24dp));
                        CountDownTimer mCountDownTimer;
                        // The timer runs for 2000 ms, and its 3 ms ticks do nothing. Only onFinish
                        // acts: it sets progress back to 0 for the position captured at this bind
                        // and calls markItemDone.
                        mCountDownTimer = new CountDownTimer(2000, 3) {

                            @Override
                            public void onTick(long millisUntilFinished) { }

                            @Override
                            public void onFinish() {
                                items.get(position).setProgress(0);
                                fragment.markItemDone(position);
                            }
                        };
                        mCountDownTimer.start();

                    }
                }
            }
        }

        holder.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("LOG109", "1");
                // On API 19 and lower a dialog appears, but the click still continues below.
                if (Build.VERSION.SDK_INT <= 19)
                    JobHelper.showMessageDialog(fragment.getActivity(), fragment.getResources().getString(R.string.setting_phone_does_not_support_recordin));

                // An item with progress 1 ignores record clicks.
                if (items.get(position).getProgress() == 1)
                    return;
                // Every page's state is reset to 0, so the words turn black again the next time
                // the row is bound.
                for(int i =0 ; i< items.get(position).getPages().size(); i++) {
                    items.get(position).getPages().get(i).setState(0);
                }

                Log.i("LOG109", "2");

                // The fragment is given the bind-time position.
                fragment.onItemSelected(position);
            }
        });

        recordButtons.add(holder.recordButton);
        // The flow layout is cleared first, because a recycled row still holds the words from its
        // previous chapter.
        holder.flowLayout.removeAllViews();
        for (LessonPage lessonPage : items.get(position).getPages()){

            TextView tv = (TextView) fragment.getLayoutInflater().inflate(R.layout._item_textview, holder.flowLayout, false);
            // The trailing space separates the words once the flow layout wraps them.
            tv.setText(lessonPage.getText() + " ");
            // State 1 shows the word in the correct colour. Any other state shows it in black.
            if (lessonPage.getState() == 1){
                tv.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.colorCorrectSecondary));
            }else{
                tv.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.colorBlack));
            }
            holder.flowLayout.addView(tv);
        }

        // The app's shared Picasso loads the image. The image path is the description
        // appended to baseUrl, and both the loading and failure states show the launcher
        // background.
        RequestCreator cr = Picasso.get().load(AppGlobals.baseUrl + items.get(position).getDescription());
        cr.placeholder(R.drawable.ic_launcher_background);
        cr.error(R.drawable.ic_launcher_background);
        cr.into(holder.itemImage);

    }



    @Override
    public void onViewRecycled(@NonNull AudioItemViewHolder holder) {
        // A row that leaves the list stops and frees its player.
        holder.player.release();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AudioItemViewHolder extends RecyclerView.ViewHolder {
        FlowLayout flowLayout;
        ImageView playButton;
        ImageView itemImage;
        ImageView recordButton;
        /**
         * The player is not set in the constructor. It is null until the first bind assigns it.
         */
        MediaPlayer player;

        public AudioItemViewHolder(@NonNull View itemView) {
            super(itemView);
            flowLayout = itemView.findViewById(R.id.flow_item_109);
            this.playButton = itemView.findViewById(R.id.img_play);
            this.itemImage = itemView.findViewById(R.id.img_item_109);
            this.recordButton = itemView.findViewById(R.id.img_record);
        }
    }
}
