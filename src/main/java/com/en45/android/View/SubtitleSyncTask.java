/*
 * Background loop that runs about once a second while the fragment is running and the player is
 * set to play. It compares the playback second with each question's rounded time and posts the
 * first match to the main thread as a ShowSubtitleTask with a fresh option list.
 */
package com.en45.android.View;

import java.util.ArrayList;

class SubtitleSyncTask implements Runnable {
    final VideoQuizFragment fragment;
    final float density;

    SubtitleSyncTask(VideoQuizFragment fragment, float density) {
        this.fragment = fragment;
        this.density = density;
    }

    @Override
    public void run() {
        while (fragment.running) {
            // Integer division truncates, so 12,800 ms gives 12, which matches a time of 12.4
            // rounded to 12.
            long time = fragment.player.getCurrentPosition() / 1000;

            if (fragment.player.getPlayWhenReady()) {
                for (int i = 0; i < fragment.timings.size(); i++) {
                    if (Math.round(fragment.timings.get(i).getTime()) == time) {
                        ArrayList list = new ArrayList<>();
                        final int index = i;

                        try {
                            fragment.getActivity().runOnUiThread(new ShowSubtitleTask(this, index, list));
                        }
                        catch (Exception ex) {
                        }

                        break;
                    }
                }
            }

            try {
                Thread.sleep(1000);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
