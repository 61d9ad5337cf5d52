/*
 * Binds each ItemGroup to a row that streams the group's audio, lays out its pages as coloured
 * words, and shows its recording state on a microphone button. Each bind creates a MediaPlayer on
 * the holder, and onViewRecycled releases it. Playback completion sets the selected index to 2 and
 * calls LessonItemFragment104.checkAllDone. An index of -1 is reset after two seconds through
 * markItemDone. Touching the mic clears the page states and calls onItemSelected.
 */
package com.en45.android.adapter;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.View.LessonItemFragment104;
import com.en45.android.voicetext.model.ItemGroup;
import com.en45.android.voicetext.model.LessonPage;
import com.en45.android.SimpleJobs.FlowLayout;

import java.util.List;

public class VoiceRecordAdapter extends RecyclerView.Adapter<VoiceRecordAdapter.RecordViewHolder> {
    /**
     * The field is static, so all instances share one list, and the most recent constructor call
     * decides which list is used. The listeners write into these ItemGroup objects.
     */
    public static List<ItemGroup> records;
    LessonItemFragment104 fragment;

    public VoiceRecordAdapter(LessonItemFragment104 fragment, List<ItemGroup> records){
       this.fragment = fragment;
       this.records = records;

    }


    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_104, parent, false);

        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, final int position) {
        // The audio address is baseUrl with the group's title appended.
        String url = AppGlobals.baseUrl + records.get(position).getTitle();
        // Each bind creates a fresh MediaPlayer, so a rebound row always starts unprepared; the
        // row's player from an earlier bind is released.
        final MediaPlayer player = new MediaPlayer();
        if (holder.player != null) holder.player.release();
        holder.player = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // A failure here is only printed, and the player then stays unprepared.
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The icon is chosen in this order: opened gives an orange mic, then selected index 0 a
        // black mic, 1 a green check and -1 an orange close. Index 2, which is set on completion,
        // matches none of these and leaves the background unchanged.
        if (records.get(position).isOpened()){
            holder.recordVoiceButton.setBackground(this.fragment.getContext().getResources().getDrawable(R.drawable.ic_mic_orange_24dp));
        }else{
            if (records.get(position).getSelectedIndex() == 0){
                holder.recordVoiceButton.setBackground(this.fragment.getContext().getResources().getDrawable(R.drawable.ic_mic_black_24dp));
            }else{
                if (records.get(position).getSelectedIndex() == 1){
                    holder.recordVoiceButton.setBackground(this.fragment.getContext().getResources().getDrawable(R.drawable.ic_check_green_24dp));
                }else{
                    if (records.get(position).getSelectedIndex() == -1){
                        // show the close icon briefly, then reset the item
                        holder.recordVoiceButton.setBackground(this.fragment.getContext().getResources().getDrawable(R.drawable.ic_close_orange_24dp));
                        CountDownTimer mCountDownTimer;
                        // The timer lasts 2000 ms, and its 3 ms ticks do nothing. onFinish resets
                        // the index to 0 for the position captured at this bind and calls
                        // markItemDone.
                        mCountDownTimer = new CountDownTimer(2000, 3) {

                            @Override
                            public void onTick(long millisUntilFinished) { }

                            @Override
                            public void onFinish() {
                                records.get(position).setSelectedIndex(0);
                                fragment.markItemDone(position);
                            }
                        };
                        mCountDownTimer.start();

                    }
                }
            }
        }
        // One-element array so the listeners can set it. It stays false until onPrepared confirms
        // a known duration.
        final boolean[] prepared = {false};

        // Every click shows the pause icon and plays. A click during playback calls start again
        // rather than pausing.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.playButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.pause_button));

                // The first click prepares asynchronously, and onPrepared starts playback. Later
                // clicks call start directly.
                if (prepared[0] == false) {
                    try {
                        player.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    player.start();
                }

                // Replaced on each click. A duration of -1 means the length is unknown, so the
                // player is neither marked prepared nor started.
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
        });

        // When playback finishes, the play icon returns, the index becomes 2 and the fragment
        // checks all items. Exceptions are swallowed silently.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    holder.playButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.play_button));
                    records.get(position).setSelectedIndex(2);
                    fragment.checkAllDone();

                } catch (Exception e) {
                }
            }
        });

        // Cleared first, because a recycled row still holds the previous group's words. Each word
        // gets a trailing space, and state 1 shows the correct colour.
        holder.flowLayout.removeAllViews();
        for (LessonPage lessonPage : records.get(position).getItems()){

            TextView tv = (TextView) fragment.getLayoutInflater().inflate(R.layout._item_textview, holder.flowLayout, false);
            tv.setText(lessonPage.getText() + " ");
            if (lessonPage.getState() == 1){
                tv.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.colorCorrectSecondary));
            }else{
                tv.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.colorBlack));
            }
            holder.flowLayout.addView(tv);
        }

        // A touch listener runs for every MotionEvent of a gesture (down, each move, up). The
        // reset and onItemSelected can therefore run several times for one press.
        holder.recordVoiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // On API 19 and lower a dialog appears, but handling continues below.
                if (Build.VERSION.SDK_INT <= 19)
                    JobHelper.showMessageDialog(fragment.getContext(), fragment.getResources().getString(R.string.setting_phone_does_not_support_recordin));

                // A group with index 1 ignores touches.
                if (records.get(position).getSelectedIndex() == 1){
                    return false;
                }

                // Resetting every page to state 0 turns the words black at the next bind.
                for(int i =0 ; i< records.get(position).getItems().size(); i++) {
                    records.get(position).getItems().get(i).setState(0);
                }

                fragment.onItemSelected(position);

                // Returning false leaves the event unconsumed, so the view's default touch
                // handling still runs.
                return false;
            }
        });

    }



    @Override
    public void onViewRecycled(@NonNull RecordViewHolder holder) {
        // A row that leaves the list stops and frees its player.
        holder.player.release();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        ImageView recordVoiceButton;
        FlowLayout flowLayout;
        ImageView playButton;
        /**
         * Null until the first bind assigns it.
         */
        MediaPlayer player;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            this.playButton = itemView.findViewById(R.id.img_play);
            this.flowLayout = itemView.findViewById(R.id.flow_item_104);
            this.recordVoiceButton = itemView.findViewById(R.id.item_104_record_voice);
        }
    }
}
