/*
 * Binds each AccountInfo to a card with an image, two title labels, a play button for an audio
 * clip, and a panel that the info button reveals and the close button hides with a circular
 * animation. The account fields are used as they stand: lastName fills both titles and avatarUrl
 * the description. firstName is the image path and email the audio path, each appended to
 * AppGlobals.baseUrl. Each bind creates a MediaPlayer on the holder, and onViewRecycled releases
 * it. When a clip finishes, the account is marked verified and ItemGridFragment.checkAllDone runs.
 */
package com.en45.android.adapter;

import android.animation.Animator;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.model.AccountInfo;
import com.en45.android.View.ItemGridFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    /**
     * The list is public, and completion writes the verified flag into its AccountInfo objects.
     */
    public ArrayList<AccountInfo> items;
    ItemGridFragment fragment;

    public CardAdapter(ArrayList<AccountInfo> items, ItemGridFragment fragment){
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(@NonNull CardViewHolder holder) {
        // A card that leaves the list stops and frees its player.
        holder.player.release();
    }

    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.__item_110_row, parent, false);
        return new CardViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        boolean[] playing = new boolean[]{true};
        // Converts dp to pixels for the reveal centre and radius.
        final float density = fragment.getResources().getDisplayMetrics().density;

        // One-element array so the listeners can set it. It stays false until onPrepared confirms
        // a known duration.
        final boolean[] prepared = {false};


        holder.titleText.setText(items.get(position).getLastName());
        // The audio address is baseUrl with the account's email field appended.
        String url = AppGlobals.baseUrl + items.get(position).getEmail();
        final MediaPlayer player = new MediaPlayer();
        // The card's player from an earlier bind is released.
        if (holder.player != null) holder.player.release();
        holder.player = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // A failure here is only printed, and the player then stays unprepared.
            player.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestCreator cr = Picasso.get().load(AppGlobals.baseUrl + items.get(position).getFirstName());
        cr.placeholder(R.drawable.ic_launcher_background);
        cr.error(R.drawable.ic_launcher_background);
        cr.into(holder.itemImage);

        holder.titleLabel.setText(items.get(position).getLastName());
        holder.descriptionText.setText(items.get(position).getAvatarUrl());

        // Every click shows the pause icon and plays. The button has no pause branch, so a click
        // during playback calls start again.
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

                // The listener is replaced on each click. A duration of -1 means the length is
                // unknown, so playback does not start.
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

        // When playback finishes, the account is marked verified, the play icon returns and the
        // fragment checks all items. Any exception is swallowed silently.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    items.get(position).setVerified(true);
                    holder.playButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.play_button));
                    fragment.checkAllDone();

                } catch (Exception e) {
                }
            }
        });

        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The centre is 160 dp by 260 dp in pixels. With a density of 2 this gives x = 320
                // and y = 520, and the start radius is hypot(320, 520) ≈ 610.6, truncated to 610.
                // The panel shrinks to radius 0.
                int x = (int) (160 * density);
                int y = (int) (260 * density);

                int startRadius = (int) Math.hypot((int)(160 * density), (int)(260 * density));
                int endRadius = 0;

                // Always true inside this method, which is annotated as needing Lollipop.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Animator anim = ViewAnimationUtils.createCircularReveal(holder.hiddenPanel, x, y, startRadius, endRadius);

                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        // Hides the panel once the collapse animation ends.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holder.hiddenPanel.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    anim.start();

                }

                // The panel is set invisible here whether or not the animation branch ran.
                holder.hiddenPanel.setVisibility(View.INVISIBLE);
            }
        });

        // An empty listener makes the panel clickable, so taps on it are consumed instead of
        // reaching the card underneath.
        holder.hiddenPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the same centre and radius as the close button, but in reverse: it grows
                // from 0 to about 610 px at a density of 2.
                int x = (int) (160 * density);
                int y = (int) (260 * density);

                int startRadius = 0;
                int endRadius = (int) Math.hypot((int)(160 * density), (int)(260 * density));

                // The animator stays null below Lollipop.
                Animator anim =null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    anim = ViewAnimationUtils.createCircularReveal(holder.hiddenPanel, x, y, startRadius, endRadius);

                // The panel must be visible before the reveal starts, or the animation would draw
                // nothing.
                holder.hiddenPanel.setVisibility(View.VISIBLE);
                // If anim is null, start throws. The exception is swallowed and the panel simply
                // appears.
                try {
                    anim.start();
                }catch (Exception ex){

                }
            }
        });
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView itemImage;
        ImageView infoButton;
        ImageView playButton;
        ImageView closeButton;
        TextView titleLabel;
        TextView descriptionText;
        LinearLayout hiddenPanel;
        /**
         * Null until the first bind assigns it.
         */
        MediaPlayer player;
        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.txt_item_110);
            this.itemImage = itemView.findViewById(R.id.img_item_110);
            this.infoButton = itemView.findViewById(R.id.btn_item_113);
            this.playButton = itemView.findViewById(R.id.img_play);
            this.closeButton = itemView.findViewById(R.id.item_110_close);
            this.titleLabel = itemView.findViewById(R.id.item_110_txt_title);
            this.descriptionText = itemView.findViewById(R.id.item_110_txt_description);
            this.hiddenPanel = itemView.findViewById(R.id.item_110_hidden);
        }
    }
}
