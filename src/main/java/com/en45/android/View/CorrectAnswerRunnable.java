/*
 * Finishes a correct answer half a second after the tap by removing the chip and moving the
 * fragment on to its next blank, either within the current group or in the next group shown.
 */
package com.en45.android.View;

import android.view.View;

import com.en45.android.R;

class CorrectAnswerRunnable implements Runnable {
    final AnswerClickListener listener;

    CorrectAnswerRunnable(AnswerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A run after the exercise left the screen does nothing.
        if (!listener.view.isAttachedToWindow())
            return;
        listener.view.setVisibility(View.GONE);
        // Clearing the flag on the matched option lets the next selectCorrectInGroup call find the
        // following correct option in this group, or none.
        listener.fragment.groups.get(listener.fragment.groupIndex).get(listener.fragment.correctIndex).setCorrect(false);
        if(!listener.fragment.selectCorrectInGroup()){
            // With no correct option left, the next group is appended and showGroup focuses its
            // first blank itself; after the last group nothing more is shown.
            if(listener.fragment.groupIndex < listener.fragment.groups.size() - 1) {
                listener.fragment.groupIndex++;
                listener.fragment.showGroup();
            }
        }else {
            try {
                // Unfocuses the blank just filled; a step of one reaches the next blank because
                // blanks are stored in the order they are asked.
                listener.fragment.wordViews.get(listener.fragment.focusedIndex).setBackground(listener.fragment.getContext().getResources().getDrawable(R.drawable.border_bottom_raduis));
            }catch (Exception ex){}
            listener.fragment.focusedIndex++;
            listener.fragment.wordViews.get(listener.fragment.focusedIndex).setBackground(listener.fragment.getContext().getResources().getDrawable(R.drawable.border_bottom_raduis_focused));
        }
        // Runs after every correct answer, so the finish notice comes as soon as the count reaches
        // the number of correct options.
        listener.fragment.checkFinished();
    }
}
