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

import com.en45.android.AppGlobals;
import com.en45.android.Api.ViewModels.ItemViewModel;
import com.en45.android.R;
import com.en45.android.SimpleJobs.JobHelper;
import com.en45.android.adapter.VoiceTextAdapter;
import com.en45.android.contract.VisibilityListener;
import com.en45.android.model.ScoredText;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class VideoSyncFragment extends b.k.a.d_2{

    ArrayList<ItemViewModel> items;
    SimpleExoPlayerView playerView;
    c.b.a.b.f0 player;
    RecyclerView recyclerView;
    ArrayList<ScoredText> sentences= new ArrayList<>();
    VoiceTextAdapter sentenceAdapter;
    ImageView playButton;
    boolean playing=true;
    int lastVisible=5;
    int firstVisible;

    @SuppressLint("ValidFragment")
    public VideoSyncFragment(ArrayList<ItemViewModel> items){
        this.items=items;
        sentences.add(JobHelper.toScoredText(items.get(0).getP1(),items.get(0).getG1()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP2(),items.get(0).getG2()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP3(),items.get(0).getG3()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP4(),items.get(0).getG4()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP5(),items.get(0).getG5()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP6(),items.get(0).getG6()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP7(),items.get(0).getG7()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP8(),items.get(0).getG8()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP9(),items.get(0).getG9()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP10(),items.get(0).getG10()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP11(),items.get(0).getG11()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP12(),items.get(0).getG12()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP13(),items.get(0).getG13()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP14(),items.get(0).getG14()));
        sentences.add(JobHelper.toScoredText(items.get(0).getP15(),items.get(0).getG15()));
        int i=0;
        // Drop empty sentences; the loop ends when the index runs past the list
        try {
            while (true){
                if(sentences.get(i).getLabel().trim().equals("")){
                    sentences.remove(i);
                }else{i++;}
            }
        }catch (Exception e){}

    }

    @Override
    public void K() {
        super.K();
        if(player!=null) {
            player.a();
        }

    }

    @Override
    public void P() {
        super.P();
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Every second, highlight the sentence whose time matches the playback position
                    while (playing) {
                        try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace(); }
                        long progress=player.getCurrentPosition() / 1000;
                        for (int i = 0; i < sentences.size(); i++) {
                            if (Math.round(sentences.get(i).getScore()) == progress){
                                try {
                                    final int index = i;
                                    c().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                for (int i = 0; i < sentenceAdapter.valueContainers.size(); i++) {
                                                    sentenceAdapter.valueContainers.get(i).setBackground(k().getResources().getDrawable(R.drawable.border_raduis));
                                                    sentenceAdapter.valueTexts.get(i).setTextColor(k().getResources().getColor(R.color.colorBlack));
                                                }
                                                sentenceAdapter.valueContainers.get(index).setBackground(k().getResources().getDrawable(R.drawable.border_radius_selected));
                                                sentenceAdapter.valueTexts.get(index).setTextColor(k().getResources().getColor(R.color.colorWhite));
                                                if (index >= lastVisible - 1) {
                                                    recyclerView.i(lastVisible + 1);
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
    public View a(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_item100, container, false);
        playerView = (SimpleExoPlayerView) view.findViewById(R.id.video_player_110);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_100);
        sentenceAdapter = new VoiceTextAdapter(sentences, k());
        LinearLayoutManager layoutManager = new LinearLayoutManager(k());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sentenceAdapter);
        playButton = (ImageView) view.findViewById(R.id.item_100_play);

        recyclerView.a(new RecyclerView.t() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                super.a(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) VideoSyncFragment.this.recyclerView.getLayoutManager()).R();
                    firstVisible = firstVisibleItemPosition;
                    lastVisible = firstVisibleItemPosition + 1;
                }
            }
        });
        try {
            Uri mediaUri = Uri.parse(AppGlobals.baseUrl+items.get(0).getG20());
            c.b.a.b.q0.h bandwidthMeter = new c.b.a.b.q0.h();
            c.b.a.b.p0.c_2 trackSelector = new c.b.a.b.p0.c_2(new c.b.a.b.p0.a_2.a_3(bandwidthMeter));
            player = c.b.a.b.j.a(k(), trackSelector);
            c.b.a.b.q0.j dataSourceFactory = new c.b.a.b.q0.j("exoplayer_video");
            c.b.a.b.k0.c_2 extractorsFactory = new c.b.a.b.k0.c_2();
            final c.b.a.b.n0.f_2 mediaSource = new c.b.a.b.n0.d_2(mediaUri, dataSourceFactory, extractorsFactory, null, null);
            playerView.setPlayer(player);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playButton.setVisibility(View.GONE);
                    player.a(mediaSource);
                    player.a(true);
                }
            });
            player.a(new c.b.a.b.y.b_2() {
                @Override
                public void a(c.b.a.b.n0.n trackGroups, c.b.a.b.p0.g_2 trackSelections) {

                }

                @Override
                public void a(boolean isLoading) {

                }

                @Override
                public void a(int state) {

                }

                @Override
                public void a(boolean playWhenReady, int playbackState) {
                    // 4: playback has ended
                    if (playbackState == 4) {
                        ((VisibilityListener) c()).onVisibilityChanged(true);
                    }
                }

                @Override
                public void a() {

                }

                @Override
                public void a(c.b.a.b.g0 timeline, Object manifest, int reason) {

                }

                @Override
                public void a(c.b.a.b.h error) {

                }

                @Override
                public void b(boolean shuffleModeEnabled) {

                }

                @Override
                public void b(int repeatMode) {

                }

                @Override
                public void a(c.b.a.b.w exception) {

                }
            });
        } catch (Exception e) {}
        return view;
    }
}
