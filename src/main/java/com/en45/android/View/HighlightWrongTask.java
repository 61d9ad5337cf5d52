package com.en45.android.View;

import com.en45.android.R;

/**
 * Posted to run a second after a failed attempt, restores both of its chips to the unselected
 * look. Nothing is disabled and correctCount is untouched, so both chips can be tried again.
 */
class HighlightWrongTask implements Runnable {
    final ChoiceClickListener choice;
    // The first chip, kept as it was at the attempt: a tap in the meantime may select another.
    final int selectedIndex;

    HighlightWrongTask(ChoiceClickListener choice) {
        this.choice = choice;
        this.selectedIndex = choice.fragment.selectedIndex;
    }

    @Override
    public void run() {
        // A run after the exercise left the screen does nothing.
        if (!choice.fragment.textViews.get(choice.index).isAttachedToWindow())
            return;
        choice.fragment.textViews.get(choice.index).setBackground(choice.fragment.getContext().getResources().getDrawable(R.drawable.border_radius_second));
        choice.fragment.textViews.get(selectedIndex).setBackground(choice.fragment.getContext().getResources().getDrawable(R.drawable.border_radius_second));

        choice.fragment.textViews.get(selectedIndex).setTextColor(choice.fragment.getContext().getResources().getColor(R.color.colorBlack));
        choice.fragment.textViews.get(choice.index).setBackground(choice.fragment.getContext().getResources().getDrawable(R.drawable.border_radius_second));
        choice.fragment.textViews.get(choice.index).setTextColor(choice.fragment.getContext().getResources().getColor(R.color.colorBlack));
    }
}
