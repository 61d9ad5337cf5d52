package com.en45.android.View;

import android.view.View;

import com.en45.android.R;

class CorrectAnswerRunnable implements java.lang.Runnable {
    final AnswerClickListener ctx;

    CorrectAnswerRunnable(AnswerClickListener ctx) {
        this.ctx = ctx;
    }

    @Override
    public void run() {
        // A run after the exercise left the screen does nothing.
        if (!ctx.view.isAttachedToWindow())
            return;
        ctx.view.setVisibility(View.GONE);
        // Unmarks the answered option so the next call below moves to the following blank, or to
        // the next group.
        ctx.fragment.groups.get(ctx.fragment.groupIndex).get(ctx.fragment.correctIndex).setCorrect(false);
        if(!ctx.fragment.selectCorrectInGroup()){
            if(ctx.fragment.groupIndex < ctx.fragment.groups.size() - 1) {
                ctx.fragment.groupIndex++;
                ctx.fragment.showGroup();
            }
        }else {
            try {
                ctx.fragment.wordViews.get(ctx.fragment.focusedIndex).setBackground(ctx.fragment.getContext().getResources().getDrawable(R.drawable.border_bottom_raduis));
            }catch (Exception ex){}
            ctx.fragment.focusedIndex++;
            ctx.fragment.wordViews.get(ctx.fragment.focusedIndex).setBackground(ctx.fragment.getContext().getResources().getDrawable(R.drawable.border_bottom_raduis_focused));
        }
        ctx.fragment.checkFinished();
    }
}
