/*
 * Video quiz that plays a video streamed from the app's base URL and stops it at set seconds to
 * ask multiple-choice questions. The constructor reads up to seven questions from the first
 * element of res into three parallel lists, options, timings and answers, kept aligned by index.
 * onResume starts a SubtitleSyncTask thread that watches the playback second and posts a
 * ShowSubtitleTask. Taps on options are checked by SubtitleOptionClickListener, which counts right
 * answers and calls checkAllCorrect. onPause stops that thread through the shared running flag.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.SubtitleLine;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("ValidFragment")
public class VideoQuizFragment extends Fragment {

    PlayerView playerView;
    SimpleExoPlayer player;

    LinearLayout container;

    ImageView playButton;

    /**
     * Entry k of options, timings and answers belongs to the same question, so any removal must
     * touch all three to keep the indices aligned.
     */
    List<ArrayList<String>> options;
    List<SubtitleLine> timings;
    List<Integer> answers;

    /**
     * Read by the sync thread on every pass; its loop ends once this is false.
     */
    boolean running;
    String mediaPath = "";
    /**
     * Right answers so far, compared with options.size() to detect the end.
     */
    int correctCount;

    // The system makes the fragment again with this; its host then replaces it with its stage.
    public VideoQuizFragment() {
        options = new ArrayList<>();
        timings = new ArrayList<>();
        answers = new ArrayList<>();
    }

    @SuppressLint("ValidFragment")
    public VideoQuizFragment(ArrayList<ItemViewModel> res) {
        options = new ArrayList<>();
        timings = new ArrayList<>();
        answers = new ArrayList<>();

        running = true;
        correctCount = 0;

        // res must hold at least one element, and each G1..G7 given must start with a digit, or
        // the constructor throws. Missing slots read as empty so the filter below drops them.
        mediaPath = res.get(0).getG20();

        // A missing option field becomes an empty string before splitByStar.
        options.add(JobHelper.splitByStar(Objects.toString(res.get(0).getP1(), "")));
        options.add(JobHelper.splitByStar(Objects.toString(res.get(0).getP2(), "")));
        options.add(JobHelper.splitByStar(Objects.toString(res.get(0).getP3(), "")));
        options.add(JobHelper.splitByStar(Objects.toString(res.get(0).getP4(), "")));
        options.add(JobHelper.splitByStar(Objects.toString(res.get(0).getP5(), "")));
        options.add(JobHelper.splitByStar(Objects.toString(res.get(0).getP6(), "")));
        options.add(JobHelper.splitByStar(Objects.toString(res.get(0).getP7(), "")));

        timings.add(JobHelper.parseScoredText(res.get(0).getP11()));
        timings.add(JobHelper.parseScoredText(res.get(0).getP12()));
        timings.add(JobHelper.parseScoredText(res.get(0).getP13()));
        timings.add(JobHelper.parseScoredText(res.get(0).getP14()));
        timings.add(JobHelper.parseScoredText(res.get(0).getP15()));
        timings.add(JobHelper.parseScoredText(res.get(0).getP16()));
        timings.add(JobHelper.parseScoredText(res.get(0).getP17()));

        // The first character of each answer field is the 1-based correct option.
        answers.add(Integer.parseInt(Objects.toString(res.get(0).getG1(), "0").substring(0, 1)));
        answers.add(Integer.parseInt(Objects.toString(res.get(0).getG2(), "0").substring(0, 1)));
        answers.add(Integer.parseInt(Objects.toString(res.get(0).getG3(), "0").substring(0, 1)));
        answers.add(Integer.parseInt(Objects.toString(res.get(0).getG4(), "0").substring(0, 1)));
        answers.add(Integer.parseInt(Objects.toString(res.get(0).getG5(), "0").substring(0, 1)));
        answers.add(Integer.parseInt(Objects.toString(res.get(0).getG6(), "0").substring(0, 1)));
        answers.add(Integer.parseInt(Objects.toString(res.get(0).getG7(), "0").substring(0, 1)));

        int i = 0;

        // Drops empty questions; the loop ends when the index runs past the list.
        try {
            while (true) {
                // Example: if only P13 has empty text, index 2 is removed from all three lists and
                // i stays 2, so it next checks the former fourth question, leaving six questions.
                if (timings.get(i).getText().equals("")) {
                    answers.remove(i);
                    timings.remove(i);
                    options.remove(i);
                } else {
                    i++;
                }
            }
        }
        catch (Exception ex) {
        }
    }

    // Starts syncing questions with the video, until onPause.
    @Override
    public void onResume() {
        super.onResume();
        // Set again here because onPause clears it; each resume starts a fresh sync thread.
        running = true;

        // density converts the dp paddings used by ShowSubtitleTask and
        // SubtitleOptionClickListener to pixels.
        float scale = getContext().getResources().getDisplayMetrics().density;

        try {
            new Thread(new SubtitleSyncTask(this, scale)).start();
        }
        catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sync loop sees this at its next check, up to about a second later, and exits.
        running = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Frees the player's resources; the player exists only if onCreateView built it.
            player.release();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_item105, container, false);

        playerView = view.findViewById(R.id.video_player_105);
        this.container = view.findViewById(R.id.item_105_linear);
        playButton = view.findViewById(R.id.item_105_play);

        try {
            // mediaPath is appended to the base URL as it is, so it holds a path relative to that
            // URL.
            Uri uri = Uri.parse(AppGlobals.baseUrl + mediaPath);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(getContext()).build();
            DefaultTrackSelector selector = new DefaultTrackSelector(getContext(),
                    new AdaptiveTrackSelection.Factory()
            );

            player = new SimpleExoPlayer.Builder(getContext()).setTrackSelector(selector).setBandwidthMeter(bandwidthMeter).build();
            // The sync thread reads the position off the main thread.
            player.setThrowsWhenUsingWrongThread(false);

            final MediaSource videoSource = new ProgressiveMediaSource.Factory(
                    new DefaultHttpDataSourceFactory("exoplayer_video"),
                    new DefaultExtractorsFactory()
            ).createMediaSource(MediaItem.fromUri(uri));

            playerView.setPlayer(player);

            // A one-element array lets the click listener change the flag; prepare runs on the
            // first tap only, and later taps just resume play.
            final boolean[] started = {false};

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!started[0]) {
                        player.prepare(videoSource);
                        started[0] = true;
                    }
                    // Removing the background and hiding the button uncovers the video once it
                    // plays.
                    playerView.setBackground(null);
                    playButton.setVisibility(View.GONE);
                    player.setPlayWhenReady(true);
                }
            });
        } catch (Exception e) {
        }

        // A failure while setting up the player is swallowed and the view is still returned,
        // possibly with the play button left without a listener.
        return view;
    }

    void checkAllCorrect() {
        // Example: with five questions left after filtering, the fifth right answer makes
        // correctCount 5, and the host activity, which must implement VisibilityListener, is
        // notified with true.
        if (options.size() <= correctCount)
            ((VisibilityListener) getActivity()).onVisibilityChanged(true);
    }
}
