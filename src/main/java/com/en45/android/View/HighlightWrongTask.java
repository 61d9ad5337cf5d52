package com.en45.android.View;

import com.en45.android.R;

/**
 * After a one-second pause, restores both chips of a failed attempt to the unselected look.
 * Nothing is disabled and correctCount is untouched, so both chips can be tried again.
 */
class HighlightWrongTask implements Runnable {
    final ChoiceClickListener choice;

    HighlightWrongTask(ChoiceClickListener choice) {
        this.choice = choice;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        choice.fragment.textViews.get(choice.index).setBackground(choice.fragment.getContext().getResources().getDrawable(R.drawable.border_radius_second));
        choice.fragment.textViews.get(choice.fragment.selectedIndex).setBackground(choice.fragment.getContext().getResources().getDrawable(R.drawable.border_radius_second));

        choice.fragment.textViews.get(choice.fragment.selectedIndex).setTextColor(choice.fragment.getContext().getResources().getColor(R.color.colorBlack));
        choice.fragment.textViews.get(choice.index).setBackground(choice.fragment.getContext().getResources().getDrawable(R.drawable.border_radius_second));
        choice.fragment.textViews.get(choice.index).setTextColor(choice.fragment.getContext().getResources().getColor(R.color.colorBlack));
    }
}
