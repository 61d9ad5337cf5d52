package com.en45.android.View;

import com.en45.android.R;

/**
 * After a one-second pause, gives both chips of a matched pair the finished look, disables them
 * and checks for completion.
 */
class HighlightCorrectTask implements Runnable {
    final ChoiceClickListener choice;

    HighlightCorrectTask(ChoiceClickListener choice) {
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

        choice.fragment.textViews.get(choice.index).setTextColor(choice.fragment.getContext().getResources().getColor(R.color.colorBackgroundUnSelected));
        choice.fragment.textViews.get(choice.fragment.selectedIndex).setTextColor(choice.fragment.getContext().getResources().getColor(R.color.colorBackgroundUnSelected));

        // Disabled chips no longer fire clicks, so a matched pair cannot be counted again.
        choice.fragment.textViews.get(choice.index).setEnabled(false);
        choice.fragment.textViews.get(choice.fragment.selectedIndex).setEnabled(false);

        choice.fragment.checkAllCorrect();
    }
}
