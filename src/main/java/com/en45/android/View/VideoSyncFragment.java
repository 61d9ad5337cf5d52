/*
 * Plays one video with ExoPlayer beside a list of timed sentences and highlights the sentence
 * whose time matches the current playback second. The constructor turns the first item's fifteen
 * text and time field pairs into ScoredText entries and drops blank ones. onCreateView builds the
 * list, the player and a play button that prepares the source when pressed. onResume starts a
 * background thread that polls the player once a second and recolors the adapter's rows on the UI
 * thread, and onPause clears the shared playing flag to end that thread. When playback ends the
 * host activity is told through VisibilityListener, and onDestroy releases the player.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.adapter.VoiceTextAdapter;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.ScoredText;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("ValidFragment")
public class VideoSyncFragment extends Fragment{

    ArrayList<ItemViewModel> items;
    PlayerView playerView;
    SimpleExoPlayer player;
    RecyclerView recyclerView;
    ArrayList<ScoredText> sentences= new ArrayList<>();
    VoiceTextAdapter sentenceAdapter;
    ImageView playButton;
    /**
     * Loop condition of the sync thread; onResume sets it and onPause clears it.
     */
    boolean playing=true;
    /**
     * Starts at 5 before any scroll; after an idle scroll it becomes the first visible position
     * plus one, and the sync thread scrolls once the highlighted index reaches lastVisible - 1.
     */
    int lastVisible=5;
    int firstVisible;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    // One empty item gives it a player for the sync thread to read.
    public VideoSyncFragment() {
        this(new ArrayList<ItemViewModel>(Collections.singletonList(new Gson().fromJson("{}", ItemViewModel.class))));
    }

    @SuppressLint("ValidFragment")
    public VideoSyncFragment(ArrayList<ItemViewModel> items){
        this.items=items;
        // Each entry pairs a P text with the matching G value through parseScoredAnswer; its score
        // is later rounded and compared with the playback second.
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP1(),items.get(0).getG1()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP2(),items.get(0).getG2()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP3(),items.get(0).getG3()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP4(),items.get(0).getG4()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP5(),items.get(0).getG5()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP6(),items.get(0).getG6()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP7(),items.get(0).getG7()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP8(),items.get(0).getG8()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP9(),items.get(0).getG9()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP10(),items.get(0).getG10()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP11(),items.get(0).getG11()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP12(),items.get(0).getG12()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP13(),items.get(0).getG13()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP14(),items.get(0).getG14()));
        sentences.add(JobHelper.parseScoredAnswer(items.get(0).getP15(),items.get(0).getG15()));
        int i=0;
        // Drop empty sentences; the loop ends when the index runs past the list
        try {
            while (true){
                // Labels that are empty after trimming are removed, and the index stays put so the
                // next sentence is checked at the same position.
                if(sentences.get(i).getLabel().trim().equals("")){
                    sentences.remove(i);
                }else{i++;}
            }
        }catch (Exception e){}

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(player!=null) {
            player.release();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        playing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sync thread runs until onPause.
        playing = true;
        try {
            // A new thread is started on each resume, and it stops only when it next reads playing
            // after onPause.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Every second, highlight the sentence whose time matches the playback position
                    while (playing) {
                        try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace(); }
                        // Whole seconds by integer division, e.g. 2999 ms gives 2; a score of 2.4
                        // rounds to 2 and matches, while 2.6 rounds to 3 and waits for the next
                        // second.
                        long progress=player.getCurrentPosition() / 1000;
                        for (int i = 0; i < sentences.size(); i++) {
                            // The first sentence whose rounded score equals the second is chosen,
                            // and the break ends the search.
                            if (Math.round(sentences.get(i).getScore()) == progress){
                                try {
                                    final int index = i;
                                    // getActivity can be null once the fragment is detached; the
                                    // resulting exception is caught and that second is skipped.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Every row in the adapter's lists is reset before
                                                // the chosen index is highlighted, so only one row
                                                // shows as selected; an index missing from those
                                                // lists is absorbed by the catch.
                                                for (int i = 0; i < sentenceAdapter.valueContainers.size(); i++) {
                                                    sentenceAdapter.valueContainers.get(i).setBackground(getContext().getResources().getDrawable(R.drawable.border_raduis));
                                                    sentenceAdapter.valueTexts.get(i).setTextColor(getContext().getResources().getColor(R.color.colorBlack));
                                                }
                                                sentenceAdapter.valueContainers.get(index).setBackground(getContext().getResources().getDrawable(R.drawable.border_radius_selected));
                                                sentenceAdapter.valueTexts.get(index).setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                                                // Example: with lastVisible at 5, reaching index 4
                                                // scrolls toward position 6; after an idle scroll
                                                // with first visible 3, lastVisible is 4 and index 3
                                                // scrolls toward 5.
                                                if (index >= lastVisible - 1) {
                                                    recyclerView.smoothScrollToPosition(lastVisible + 1);
                                                }
                                            } catch (Exception ee) {}
                                        }
                                    });
                                }catch (Exception e){}
                                break;
                            }
                        }
                    }
                }
            }).start();
        } catch (Exception e) { }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_item100, container, false);
        playerView = view.findViewById(R.id.video_player_110);
        recyclerView = view.findViewById(R.id.recycler_view_100);
        sentenceAdapter = new VoiceTextAdapter(sentences, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sentenceAdapter);
        playButton = view.findViewById(R.id.item_100_play);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions update only when scrolling stops, so while a scroll is in progress the
                // older lastVisible stays in use.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) VideoSyncFragment.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    firstVisible = firstVisibleItemPosition;
                    lastVisible = firstVisibleItemPosition + 1;
                }
            }
        });
        try {
            // The video path comes from the G20 field and is resolved against AppGlobals.baseUrl.
            Uri mediaUri = Uri.parse(AppGlobals.baseUrl+items.get(0).getG20());
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(getContext()).build();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), new AdaptiveTrackSelection.Factory());
            player = new SimpleExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            // The sync thread reads the position off the main thread.
            player.setThrowsWhenUsingWrongThread(false);
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // The source is built here but given to the player only when the play button is
            // pressed.
            final MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(mediaUri));
            playerView.setPlayer(player);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playButton.setVisibility(View.GONE);
                    // The button hides itself on the first press, so within one view the source is
                    // prepared and started once.
                    player.prepare(mediaSource);
                    player.setPlayWhenReady(true);
                }
            });
            player.addListener(new Player.EventListener() {
                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Only the ended state is acted on, and the host, which must implement
                    // VisibilityListener, is notified that the video has played through.
                    if (playbackState == Player.STATE_ENDED) {
                        ((VisibilityListener) getActivity()).onVisibilityChanged(true);
                    }
                }

                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }
            });
        } catch (Exception e) {}
        return view;
    }
}
