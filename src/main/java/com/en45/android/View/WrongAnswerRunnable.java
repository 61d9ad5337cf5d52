package com.en45.android.View;

import com.en45.android.R;

class WrongAnswerRunnable implements java.lang.Runnable {
    final AnswerClickListener ctx;

    WrongAnswerRunnable(AnswerClickListener ctx) {
        this.ctx = ctx;
    }

    @Override
    public void run() {
        // A run after the exercise left the screen does nothing.
        if (!ctx.view.isAttachedToWindow())
            return;
        ctx.view.setBackground(ctx.fragment.getContext().getResources().getDrawable(R.drawable.border_radius_second));
        ctx.view.setTextColor(ctx.fragment.getResources().getColor(R.color.colorBlack));
    }
}
