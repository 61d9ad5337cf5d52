/*
 * Runs half a second after a wrong tap and restores the chip's plain background and black text,
 * undoing the mark AnswerClickListener set; the chip stays tappable.
 */
package com.en45.android.View;

import com.en45.android.R;

class WrongAnswerRunnable implements Runnable {
    final AnswerClickListener listener;

    WrongAnswerRunnable(AnswerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A run after the exercise left the screen does nothing.
        if (!listener.view.isAttachedToWindow())
            return;
        listener.view.setBackground(listener.fragment.getContext().getResources().getDrawable(R.drawable.border_radius_second));
        listener.view.setTextColor(listener.fragment.getResources().getColor(R.color.colorBlack));
    }
}
