/*
 * Player screen for one assistance item. It shows a cover image and subtitle from the intent,
 * streams the audio at baseUrl plus the large path through a MediaPlayer, and lets the user like
 * or share the item. The player is prepared on the first play tap and starts itself when ready,
 * and the seek buttons do nothing until then. The like button posts to the content service and
 * flips the heart icon only on a success response. The player is released on the exit icon, on
 * back and in onDestroy.
 */
package com.en45.android.View;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.R;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssistanceMusicAndText extends AppCompatActivity {

    /**
     * Item id sent with the like request; it is 0 when the intent has no "ID" extra.
     */
    int assistanceId;
    TextView stageTextView;
    ImageView playPauseButton, stageNumberExit, coverImage, backwardButton, forwardButton, likeButton;
    MediaPlayer mediaPlayer;
    String subtitle, url, largeUrl;
    /**
     * Current like state. It starts from the intent and flips after each successful like request.
     */
    boolean isLiked;
    ConstraintLayout shareLayout;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistance_music_and_text);
        subtitle = getIntent().getStringExtra("subtitle");
        url = getIntent().getStringExtra("url");
        // The "urlLarg" extra is the path of both the audio stream and the shared link.
        largeUrl= getIntent().getStringExtra("urlLarg");
        isLiked = getIntent().getBooleanExtra("isLiked", false);
        assistanceId= getIntent().getIntExtra("ID",0);
        stageTextView = findViewById(R.id.video_training_stage_text);
        ImageView playIcon = findViewById(R.id.video_training_play_icon);
        stageNumberExit = findViewById(R.id.stage_number_exite);
        likeButton= findViewById(R.id.img_assistance_like);
        shareLayout= findViewById(R.id.assistance_share);
        coverImage = findViewById(R.id.image_cover_for_music_only);
        forwardButton = findViewById(R.id.educational_assistance_forward);
        playPauseButton = findViewById(R.id.educational_assistance_play_pause);
        backwardButton = findViewById(R.id.educational_assistance_backward);
        stageTextView.setText(subtitle);
        // The cover uses the small path. A new Picasso instance is built for this load, and the
        // launcher background shows while loading and on failure.
        RequestCreator request = new Picasso.Builder(this).build().load(AppGlobals.baseUrl + url);
        request.fit();
        request.centerCrop();
        request.placeholder(R.drawable.ic_launcher_background);
        request.error(R.drawable.ic_launcher_background);
        request.into(coverImage);
        if(isLiked)
            likeButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
        else
            likeButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
        // The exit icon releases the player before finishing, so the audio stops at once.
        stageNumberExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mediaPlayer!=null)
                    mediaPlayer.release();
                finish();
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareItem = new Intent(Intent.ACTION_SEND);
                shareItem.setType("text/plain");
                // The share text is the brand name, a newline, then the site address followed by
                // the large path.
                shareItem.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.school_brandName)+"\nhttps://www.school.example/"+largeUrl);
                startActivity(Intent.createChooser(shareItem,getResources().getString(R.string.setting_share)));
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Token and language are read from preferences on each tap; "adsf" is sent for
                // either one when it is missing.
                String authorizationHeader = "bearer " + getSharedPreferences(AppGlobals.packageName, MODE_PRIVATE).getString("token", "adsf");
                String acceptLanguage = getSharedPreferences(AppGlobals.packageName, MODE_PRIVATE).getString("lang", "adsf");
                ApiClient apiClient = new ApiClient();

                apiClient.getClient().create(ContentService.class).saveRate(authorizationHeader, acceptLanguage, assistanceId).enqueue(new Callback<BaseViewModel>() {
                            @Override
                            public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                                // Only HTTP 200 with status "0" toggles the icon and the flag. Any
                                // other code or status, and onFailure, leave both unchanged, so
                                // the icon shows the last confirmed state.
                                if (response.code() == 200 && response.body().getStatus().equals("0")) {
                                    if(isLiked) {
                                        likeButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
                                        isLiked = false;
                                    }
                                    else {
                                        likeButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
                                        isLiked = true;
                                    }
                                }

                            }

                            @Override
                            public void onFailure(Call<BaseViewModel> call, Throwable t) {

                            }
                        }
                );
            }
        });


        // This local url shadows the field of the same name. The audio uses largeUrl, not the
        // cover path.
        String url = AppGlobals.baseUrl + largeUrl;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // If the source cannot be set, the exception is printed and the player is left without
            // a source.
            mediaPlayer.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One-element arrays let the anonymous listeners change these flags, because Java only
        // captures effectively final locals. isPrepared is set once the player is prepared.
        final boolean[] isPrepared = {false};
        final boolean[] isPlaying = {false};
        backwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unprepared player cannot seek, so the step waits for the first play.
                if (!isPrepared[0])
                    return;
                // Steps back 1000 ms; at a position of 5000 it seeks to 4000.
                int timeToBackward = mediaPlayer.getCurrentPosition() - 1000 * 1;
                if (timeToBackward <= mediaPlayer.getDuration())
                    mediaPlayer.seekTo(timeToBackward);
                else
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPrepared[0])
                    return;
                // Steps forward 1000 ms, capped at the duration. At 59500 of 60000 ms the target
                // 60500 is over the duration, so it seeks to 60000.
                int timeToForward = mediaPlayer.getCurrentPosition() + 1000 * 1;
                if (timeToForward <= mediaPlayer.getDuration())
                    mediaPlayer.seekTo(timeToForward);
                else
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
            }
        });
        // The first play starts once the player is prepared.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Marks the player ready, re-enables the button that was disabled during prepare,
                // and starts playback. isPlaying was already set true by the tap.
                isPrepared[0] = true;
                playPauseButton.setEnabled(true);
                mp.start();
            }
        });
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Play or Stop music
                if (isPlaying[0]) {
                    // Pausing keeps the prepared state, so the next tap resumes with start() and
                    // does not prepare again.
                    mediaPlayer.pause();
                    playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.play_button));
                } else {
                    playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.pause_button));
                    // prepareAsync() runs only on the first play, in the background; the button
                    // waits until the player is prepared and starts, and stays disabled when the
                    // prepare fails, so it is never retried.
                    if (!isPrepared[0]) {
                        playPauseButton.setEnabled(false);
                        try {
                            mediaPlayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        mediaPlayer.start();
                }
                // The flag flips on every tap, including the first play that waits for prepare.
                isPlaying[0] = !isPlaying[0];
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player however the screen ends, also by rotation or by the system.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }
}
