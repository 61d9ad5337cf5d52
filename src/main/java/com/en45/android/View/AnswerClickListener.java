/*
 * Handles a tap on one answer chip of a WordQuizFragment, reading and updating that fragment's
 * quiz state. A match with the fragment's current correctAnswer writes the answer into the focused
 * blank, counts it and leaves the rest to CorrectAnswerRunnable. A miss only marks the chip and
 * lets WrongAnswerRunnable undo the mark.
 */
package com.en45.android.View;

import android.view.View;
import android.widget.TextView;

import com.en45.android.R;

class AnswerClickListener implements View.OnClickListener {
    final WordQuizFragment fragment;
    final int index;
    final TextView view;

    AnswerClickListener(WordQuizFragment fragment, int index, TextView view){
        this.fragment = fragment;
        this.index = index;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // index is the chip's position in the fragment's shuffled answers list, and the match is
        // by text, so two chips with the same answer both fit the same blank.
        if (fragment.answers.get(index).equals(fragment.correctAnswer))
        {
            fragment.wordViews.get(fragment.focusedIndex).setText(fragment.answers.get(index));
            this.view.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.border_radius_correct_second));
            this.view.setTextColor(fragment.getResources().getColor(R.color.colorWhite));
            fragment.correctCount++;
            // The chip takes no more taps and goes half a second later.
            this.view.setEnabled(false);
            this.view.postDelayed(new CorrectAnswerRunnable(this), 500);
        }
        else
        {
            this.view.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.border_radius_wrong_second));
            this.view.setTextColor(fragment.getResources().getColor(R.color.colorWhite));
            // The chip stays enabled after a miss, so the learner can try it again later.
            this.view.postDelayed(new WrongAnswerRunnable(this), 500);
        }
    }
}
