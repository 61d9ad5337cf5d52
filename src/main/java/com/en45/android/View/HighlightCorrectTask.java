package com.en45.android.View;

import com.en45.android.R;

/**
 * Posted to run a second after a match, gives both chips of the matched pair the finished look,
 * disables them and checks for completion.
 */
class HighlightCorrectTask implements Runnable {
    final ChoiceClickListener choice;
    // The first chip, kept as it was at the match: a tap in the meantime may select another.
    final int selectedIndex;

    HighlightCorrectTask(ChoiceClickListener choice) {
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

        choice.fragment.textViews.get(choice.index).setTextColor(choice.fragment.getContext().getResources().getColor(R.color.colorBackgroundUnSelected));
        choice.fragment.textViews.get(selectedIndex).setTextColor(choice.fragment.getContext().getResources().getColor(R.color.colorBackgroundUnSelected));

        // Disabled chips no longer fire clicks, so a matched pair cannot be counted again.
        choice.fragment.textViews.get(choice.index).setEnabled(false);
        choice.fragment.textViews.get(selectedIndex).setEnabled(false);

        choice.fragment.checkAllCorrect();
    }
}
