package com.en45.android.View;

import android.view.View;
import android.widget.TextView;

import com.en45.android.R;

/**
 * Handles a tap on chip index using two taps. The first tap selects, and the second either
 * cancels, matches or misses.
 */
class ChoiceClickListener implements View.OnClickListener {
    final WordMatchFragment fragment;
    final TextView textView;
    final int index;

    ChoiceClickListener(WordMatchFragment fragment, TextView textView, int index) {
        this.fragment = fragment;
        this.textView = textView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        textView.setBackground(fragment.getContext().getResources().getDrawable(R.drawable.border_radius_correct_second));
        textView.setTextColor(fragment.getContext().getResources().getColor(R.color.colorWhite));
        if (fragment.selectedText.equals("")) {
            // remember the first selection
            fragment.selectedText = fragment.items.get(index).getText();
            fragment.selectedIndex = index;
        } else {
            // A second chip with the same text as the selection, including the same chip tapped
            // twice, cancels it and restores the first chip's look.
            if (fragment.selectedText.equals(fragment.items.get(index).getText())) {
                fragment.selectedText = "";

                fragment.textViews.get(fragment.selectedIndex).setBackground(fragment.getContext().getResources().getDrawable(R.drawable.border_radius_second));
                fragment.textViews.get(fragment.selectedIndex).setTextColor(fragment.getContext().getResources().getColor(R.color.colorBlack));
            } else {
                // Correct when the selected text is this chip's match. The task, posted to run a
                // second later, keeps selectedIndex to find the first chip.
                if (fragment.selectedText.equals(fragment.items.get(index).getMatch())) {
                    // Correct! Both chips stop taking taps now, so the pair is not counted again.
                    fragment.correctCount++;
                    textView.setEnabled(false);
                    fragment.textViews.get(fragment.selectedIndex).setEnabled(false);

                    textView.postDelayed(new HighlightCorrectTask(this), 1000);

                } else {
                    // Wrong!
                    fragment.textViews.get(index).setBackground(fragment.getContext().getResources().getDrawable(R.drawable.border_radius_wrong_second));

                    textView.postDelayed(new HighlightWrongTask(this), 1000);
                }

                // The text is cleared now; selectedIndex keeps its value until the next first tap.
                fragment.selectedText = "";
            }
        }
    }
}
