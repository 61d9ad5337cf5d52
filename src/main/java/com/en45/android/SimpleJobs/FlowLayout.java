/*
 * Lays children out left to right and wraps to a new row when the next child would pass the
 * available width. onMeasure measures each visible child and counts wrapped rows to find the
 * height. It saves the tallest child-plus-spacing height in the lineHeight field. onLayout then
 * uses that saved value as the step between rows, so it relies on a measure pass having run first.
 * Children must carry FlowLayoutParams, since both passes cast to it.
 */
package com.en45.android.SimpleJobs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {


    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes the framework replace them through generateLayoutParams,
        // which keeps the casts in onMeasure and onLayout from failing.
        if (p instanceof FlowLayoutParams)
            return true;
        return false;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(1, 1);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new FlowLayoutParams(10, 10);
    }
    private int lineHeight;
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();

        final int width = right - left;

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // GONE children take no space and do not advance the row.
            if (child.getVisibility() == GONE) {
                continue;
            }
            final int childw = child.getMeasuredWidth();
            final int childh = child.getMeasuredHeight();
            final FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            // Wraps when the child would cross the right edge: with width 300, xpos 250 and a
            // child 100 wide, the child moves to the left padding on the next row.
            if (xpos + childw > width) {
                xpos = getPaddingLeft();
                ypos += lineHeight;
            }
            child.layout(xpos, ypos, xpos + childw, ypos + childh);
            xpos += childw + lp.horizontalSpacing;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() -
    getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() -
                getPaddingBottom();
        int height = heightSize;
        int childHeightMeasureSpec;
        // Under AT_MOST, children are capped at the available height; otherwise they may take any
        // height.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize,
            MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        final int count = getChildCount();

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        int lineHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

            child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
                    childHeightMeasureSpec);
            final int childw = child.getMeasuredWidth();

            Log.i("LOGINNER", lineHeight + "   " + child.getMeasuredHeight() + lp.verticalSpacing);
            // lineHeight is the running maximum over all visible children so far, not per row, so
            // every row advance uses the tallest height seen up to that point.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalSpacing);

            if (xpos + childw > widthSize) {
                xpos = getPaddingLeft();
                ypos += lineHeight;
            }

            xpos += childw + lp.horizontalSpacing;

        }
        this.lineHeight = lineHeight;
        // UNSPECIFIED takes the full content height (last row top plus lineHeight); AT_MOST takes
        // that height only when it is smaller than the limit; EXACTLY keeps the given size minus
        // vertical padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = ypos + lineHeight;

        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (ypos + lineHeight < height) {
                height = ypos + lineHeight;
            }
        }
        // The reported width is the given width minus horizontal padding.
        setMeasuredDimension(widthSize, height);


    }


    public static class FlowLayoutParams extends ViewGroup.LayoutParams {
        public final int horizontalSpacing;
        public final int verticalSpacing;

        /**
         * Both spacings are always 0, whatever width and height are passed.
         */
        public FlowLayoutParams(int width, int height) {
            super(width, height);
            this.horizontalSpacing = 0;
            this.verticalSpacing = 0;
        }

    }
}
