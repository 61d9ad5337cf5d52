/*
 * Checks a tapped option of the shown question against its answer. A right answer marks the
 * option, disables it, counts it, moves the question's time away and resumes the video. A wrong
 * answer only marks the option and leaves the video paused, so other options can still be tried.
 */
package com.en45.android.View;

import android.view.View;
import android.widget.TextView;

import com.en45.android.R;

class SubtitleOptionClickListener implements View.OnClickListener {
    final ShowSubtitleTask showTask;
    final int index;
    final TextView textView;

    SubtitleOptionClickListener(ShowSubtitleTask showTask, int index, TextView textView) {
        this.showTask = showTask;
        this.index = index;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // answers are 1-based and index is 0-based, so an answer of 3 matches the option at index
        // 2.
        if (index == showTask.syncTask.fragment.answers.get(showTask.index) - 1) {
            ((TextView) showTask.list.get(index)).setBackground(showTask.syncTask.fragment.getContext().getResources().getDrawable(R.drawable.border_radius_correct));
            ((TextView) showTask.list.get(index)).setPadding((int) (25 * showTask.syncTask.density), (int) (15 * showTask.syncTask.density), 0, (int) (15 * showTask.syncTask.density));
            ((TextView) showTask.list.get(index)).setTextColor(showTask.syncTask.fragment.getContext().getResources().getColor(R.color.colorWhite));

            // Moves the question's time out of reach so it is not shown again.
            showTask.syncTask.fragment.timings.get(showTask.index).setTime(111111.0F);
            showTask.syncTask.fragment.correctCount++;

            textView.setEnabled(false);
            // Counting before checkAllCorrect lets the last right answer finish the exercise.
            showTask.syncTask.fragment.checkAllCorrect();
            showTask.syncTask.fragment.player.setPlayWhenReady(true);
        } else {
            ((TextView) showTask.list.get(index)).setBackground(showTask.syncTask.fragment.getContext().getResources().getDrawable(R.drawable.border_radius_wrong));
            ((TextView) showTask.list.get(index)).setPadding((int) (25 * showTask.syncTask.density), (int) (15 * showTask.syncTask.density), 0, (int) (15 * showTask.syncTask.density));
            ((TextView) showTask.list.get(index)).setTextColor(showTask.syncTask.fragment.getContext().getResources().getColor(R.color.colorWhite));
        }
    }
}
