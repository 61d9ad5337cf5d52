/*
 * Runs on the main thread when playback reaches a question's time. It replaces the container's
 * contents with the question text and one tappable view per option, and pauses the player until an
 * option is answered. index selects the same entry in the fragment's parallel timings, options and
 * answers lists. Each option view is appended to list at its option position, so list.get(j) is
 * the view for option j, which SubtitleOptionClickListener relies on.
 */
package com.en45.android.View;

import android.view.View;
import android.widget.TextView;

import com.en45.android.R;

import java.util.List;

class ShowSubtitleTask implements Runnable {
    final SubtitleSyncTask syncTask;
    final int index;
    final List list;

    ShowSubtitleTask(SubtitleSyncTask syncTask, int index, List list) {
        this.syncTask = syncTask;
        this.index = index;
        this.list = list;
    }

    @Override
    public void run() {
        // Clearing first drops the previous question's views, so only one question shows at a
        // time.
        syncTask.fragment.container.removeAllViews();
        TextView textView = (TextView) syncTask.fragment.getLayoutInflater().inflate(
                R.layout._item_textview,
                syncTask.fragment.container,
                false);

        textView.setText(syncTask.fragment.timings.get(index).getText());
        textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        // Padding is in pixels, 10 dp scaled by the screen density; for example, 10 * 2.0 gives 20
        // px.
        textView.setPadding(0, (int) (10 * syncTask.density), 0, (int) (10 * syncTask.density));
        syncTask.fragment.container.addView(textView);

        // Pausing also stops the sync loop from matching again, since it checks getPlayWhenReady
        // on each pass.
        syncTask.fragment.player.setPlayWhenReady(false);

        for (int j = 0; j < syncTask.fragment.options.get(index).size(); j++) {
            TextView optionView = (TextView) syncTask.fragment.getLayoutInflater().inflate(
                    R.layout.__custom_edit_text,
                    syncTask.fragment.container,
                    false
            );

            optionView.setText(syncTask.fragment.options.get(index).get(j));
            optionView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            optionView.setPadding((int) (25 * syncTask.density), (int) (15 * syncTask.density), 0, (int) (15 * syncTask.density));
            optionView.setTextColor(syncTask.fragment.getContext().getResources().getColor(R.color.colorBlack));

            list.add(optionView);

            // j carries the option's 0-based position for comparison with the answer.
            optionView.setOnClickListener(new SubtitleOptionClickListener(this, j, optionView));

            syncTask.fragment.container.addView(optionView);
        }
    }
}
