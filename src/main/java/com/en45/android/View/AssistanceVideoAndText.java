/*
 * Shows one assistance item: its subtitle text, a video streamed from AppGlobals.baseUrl joined
 * with the passed path, and like and share controls. onCreate reads the intent extras, wires the
 * buttons, then builds an ExoPlayer whose media source is prepared only when the play icon is
 * tapped. The liked flag is shared by the first icon choice and the like callback, which flips it
 * only after the server confirms. The exit button, back press and onDestroy each release the
 * player when it exists.
 */
package com.en45.android.View;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.network.ApiClient;
import com.en45.android.network.ContentService;
import com.google.android.exoplayer2.ui.PlayerView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssistanceVideoAndText extends AppCompatActivity {

	/**
	 * url is joined to AppGlobals.baseUrl for playback, and urlLarge is used only to build the
	 * share link.
	 */
	String subtitle, url, urlLarge;
	/**
	 * Mirrors the like icon. It starts from the "isLiked" extra and changes only after a confirmed
	 * saveRate response.
	 */
	boolean liked;
	/**
	 * An absent "ID" extra leaves this at 0, and that value is still what saveRate receives.
	 */
	int id;
	TextView subtitleText;
	PlayerView playerView;
	/**
	 * Stays null if the try block below throws, which is why every release call checks for null
	 * first.
	 */
	com.google.android.exoplayer2.SimpleExoPlayer player;
	ImageView playIcon;
	ImageView exitButton, likeButton;
	ConstraintLayout shareButton;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The default back handling runs first and finishes the screen, then the player is
		// released so playback stops.
		if (player != null){
			player.release();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistance_video_and_text);

		subtitle = getIntent().getStringExtra("subtitle");
		url = getIntent().getStringExtra("url");
		urlLarge = getIntent().getStringExtra("urlLarg");
		liked = getIntent().getBooleanExtra("isLiked", false);
		id = getIntent().getIntExtra("ID", 0);

		subtitleText = findViewById(R.id.video_training_stage_text);
		playerView = findViewById(R.id.video_training_stage_video);
		playIcon = findViewById(R.id.video_training_play_icon);
		exitButton = findViewById(R.id.stage_number_exite);
		likeButton = findViewById(R.id.img_assistance_like);
		shareButton = findViewById(R.id.assistance_share);

		subtitleText.setText(subtitle);

		// Picks the filled or outlined heart so the button starts out matching the state that was
		// passed in.
		if (liked)
			likeButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
		else
			likeButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));

		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Releasing before finish stops sound at once instead of waiting for onDestroy.
				if (player != null){
					player.release();
				}
				finish();
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message is the brand name, a newline, then the site address followed by
				// urlLarge.
				String msg = AssistanceVideoAndText.this.getResources().getString(R.string.school_brandName)+" \nhttps://www.school.example/"+urlLarge;
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
				startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.setting_share)));
			}
		});

		likeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The token is read from shared preferences and prefixed with "bearer "; the
				// literal second argument is used when the key is missing.
				String token = "bearer " + getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).getString("token", "adsf");
				String lang = getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE).getString("lang", "adsf");

				ContentService contentService = new ApiClient().getClient().create(ContentService.class);
				// Only the item id is sent, with no like or unlike flag, so the client decides the
				// new state by flipping its own.
				Call<BaseViewModel> call = contentService.saveRate(token, lang, id);

				call.enqueue(new Callback<BaseViewModel>() {
					@Override
					public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> result) {
						// Only HTTP 200 with body status "0" swaps the icon and flips liked. Any
						// other code or status leaves both unchanged.
						if (result.code() == 200) {
							BaseViewModel baseViewModel = result.body();
							if (baseViewModel.getStatus().equals("0")) {
								if (liked){
									likeButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_border_white_24dp));
									liked = false;
								}else {
									likeButton.setBackground(getResources().getDrawable(R.drawable.ic_favorite_white_24dp));
									liked = true;
								}
							}
						}
					}

					// A network failure leaves the icon and flag as they were, and no message is
					// shown.
					@Override
					public void onFailure(Call<BaseViewModel> call, Throwable t) {

					}
				});
			}
		});

		try{
			Uri mp4VideoUri= Uri.parse(AppGlobals.baseUrl +url);
			com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
			com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
					new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
			com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector =
					new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);

			// The adaptive track selector and bandwidth meter built above go into the player here.
			player= new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();

			com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory("exoplayer_video");
			com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
			// A progressive source reads one file from start to end. It is built now but loads
			// nothing until prepare is called.
			com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(mp4VideoUri));

			playerView.setPlayer(player);

			playIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The icon is hidden so it cannot be tapped twice. Loading and autoplay begin
					// only at this tap.
					playIcon.setVisibility(View.GONE);
					player.prepare(mediaSource);
					player.setPlayWhenReady(true);
				}
			});
		}catch(Exception e){
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player however the screen ends, also by rotation or by the system.
		if (player != null){
			player.release();
		}
	}
}
