/*
 * Binds a list of ScoredText entries into rows that show each entry's label and play audio from a
 * URL made by appending the entry's subtitle to AppGlobals.baseUrl. Each bind gives the row's
 * holder its own MediaPlayer. Tapping the voice image shows the pause drawable, then prepares the
 * player asynchronously on the first tap or starts it on later taps. When playback finishes, the
 * icon goes back to play, and a recycled row releases its player.
 */
package com.en45.android.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.model.ScoredText;

import java.util.ArrayList;

public class VoiceTextAdapter extends RecyclerView.Adapter<VoiceTextAdapter.VoiceTextHolder> {
    ArrayList<ScoredText> items;
    /**
     * Each bind appends the row's container and text view to these public lists in bind order, so
     * a row bound more than once appears more than once.
     */
    public ArrayList<ConstraintLayout> valueContainers =new ArrayList<>();
    public ArrayList<TextView> valueTexts =new ArrayList<>();

    Context context;
    public VoiceTextAdapter(ArrayList<ScoredText> items, Context context) {
        this.context = context;
        this.items = items;
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final VoiceTextHolder holder, final int position) {
        // A one-element array lets the click and prepared listeners, which can only capture final
        // locals, change a flag shared within this bind.
        final boolean[] prepared = {false};
        holder.valueText.setText(items.get(position).getLabel());
        // Plain concatenation with no separator added, so the subtitle must supply whatever path
        // the base URL lacks.
        String url=AppGlobals.baseUrl+items.get(position).getSubtitle();
        // A new player is created on each bind and is not prepared until the first tap; the row's
        // player from an earlier bind is released.
        final MediaPlayer player = new MediaPlayer();
        if (holder.player != null) holder.player.release();
        holder.player = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // If this throws, the exception is only printed and the player keeps no data source.
            player.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.voiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.voiceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.pause_button));
                // The flag becomes true only inside onPrepared, so playback on the first tap
                // begins from that callback rather than here.
                if (!prepared[0]) try {
                    player.prepareAsync();

                } catch (Exception e) {
                    e.printStackTrace();
                }else player.start();
                    // The listener is attached after prepareAsync has been called, but MediaPlayer
                    // delivers its callbacks through the creating thread's looper, so onPrepared
                    // cannot run before this handler returns.
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // getDuration returns -1 when no duration is available; in that case
                            // the player is neither started nor marked prepared.
                            if(player.getDuration()!=-1) {
                                prepared[0] = true;
                                player.start();
                            }
                        }
                    });
                }

        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    holder.voiceImage.setImageDrawable(context.getResources().getDrawable(R.drawable.play_button));
                }catch (Exception ignored){}
            }
        });
        valueContainers.add(holder.valueContainer);
        valueTexts.add(holder.valueText);
    }

    @Override
    public void onViewRecycled(VoiceTextHolder holder) {
        // A row that leaves the list stops and frees its player.
        holder.player.release();
    }

    @Override
    public VoiceTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (items.get(viewType).getLabel().equals("")) return null;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.__voice_text_adapter, parent, false);
        return new VoiceTextHolder(v);
    }


    class VoiceTextHolder extends RecyclerView.ViewHolder {
        TextView valueText;
        ImageView voiceImage;
        ConstraintLayout valueContainer;
        /**
         * Set by the latest bind, which releases the previous player before replacing it;
         * onViewRecycled also releases it.
         */
        MediaPlayer player;

        public VoiceTextHolder(View itemView) {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.voice_text_txt_value);
            voiceImage = (ImageView) itemView.findViewById(R.id.voice_text_img_voice);
            valueContainer = (ConstraintLayout) itemView.findViewById(R.id.voice_text_txt_value_constainer);

        }

    }
}
