/*
 * Plays one lesson video from the server beneath its text labels. The launching intent supplies
 * the lesson title and an item code, which goes to VideoTrainingPresenter2 through onProgress. The
 * player is built in playVideo but gets its media only when the play icon is tapped. It is
 * released from the exit icon, from back and from onDestroy, each checking that it exists.
 */
package com.en45.android.View;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.SimpleJobs.FlowLayout;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.ProgressListener;
import com.en45.android.contract.VideoTrainingStageView;
import com.en45.android.presenter.VideoTrainingPresenter2;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

/**
 * Plays a lesson video under its labelled text. The presenter calls initViews to bind views and
 * playVideo to deliver the content.
 */
public class VideoTrainingStage extends AppCompatActivity implements VideoTrainingStageView {
    PlayerView playerView;
    SimpleExoPlayer player;
    TextView titleText;
    String lessonTitle;
    FlowLayout textContainer;
    ImageView exitIcon;
    ImageView playIcon;
    /**
     * Typed as ProgressListener, so onProgress is the only call made on it here.
     */
    ProgressListener presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_training_stage);
        // The title is held here until initViews puts it in the toolbar text.
        lessonTitle = getIntent().getStringExtra("LessonTitle");
        presenter = new VideoTrainingPresenter2(this);
        // A missing itemCode extra is passed on as 0.
        presenter.onProgress(getIntent().getIntExtra("itemCode", 0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // player stays null until playVideo builds it, so the check is needed.
        if (player != null)
            player.release();
    }

    @Override
    public void initViews() {
        // Must run before playVideo, which fills textContainer and attaches the player to
        // playerView.
        textContainer = findViewById(R.id.video_training_stage_text);
        playerView = findViewById(R.id.video_training_stage_video);
        exitIcon = findViewById(R.id.stage_number_exite);
        exitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player != null)
                    player.release();
                finish();
            }
        });
        titleText = findViewById(R.id.stage_lesson_title);
        titleText.setText(lessonTitle);
        playIcon = findViewById(R.id.video_training_play_icon);
    }

    @Override
    public void playVideo(String video, String text) {
        // Each label parsed from the text becomes its own TextView in the flow layout; the padding
        // of 5 is in pixels, not dp.
        for (String label : JobHelper.parseLabelTexts(text)) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout._item_textview, textContainer, false);
            tv.setText(label);
            tv.setPadding(5, 5, 5, 5);
            textContainer.addView(tv);
        }
        // If any step in this block throws, the exception is dropped; a failure before the
        // listener is set leaves the play icon with no action.
        try {
            // The video string is a path appended to the app's base URL.
            Uri uri = Uri.parse(AppGlobals.baseUrl +
                    video);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());

            // The player is attached to the view at once, while the media is loaded only on the
            // tap below.
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent("exoplayer_video");
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // A progressive source reads one plain media file over HTTP rather than an adaptive
            // stream.
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));
            playerView.setPlayer(player);
            playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap hides the icon, prepares the source and starts playing as soon as
                    // enough is buffered; once hidden, the icon cannot be tapped again.
                    playIcon.setVisibility(View.GONE);
                    player.prepare(mediaSource);
                    player.setPlayWhenReady(true);
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player however the screen ends, also by rotation or by the system.
        if (player != null)
            player.release();
    }
}
