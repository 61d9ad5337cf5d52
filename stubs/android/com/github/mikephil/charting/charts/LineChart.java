/*
 * Scales each value against the largest one (never below 1) and spaces the labels evenly, one slot
 * per label. Unlike MPAndroidChart, it draws no axes, grid or legend, and it draws borders unless
 * they are turned off, where the library leaves them off by default.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.LineData;

/**
 * Stand-in for MPAndroidChart's LineChart (v2 API), which no Maven repository here serves: draws
 * the data's line over its x labels on the view's Canvas, with only the members the app calls.
 */
public class LineChart extends View {
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint();
    private LineData data;
    private boolean drawBorders = true;
    private float phaseX = 1;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(Color.rgb(21, 101, 192));
        line.setStrokeWidth(4);
        text.setColor(Color.DKGRAY);
        border.setStyle(Paint.Style.STROKE);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    /** Draws the line from left to right over the given milliseconds. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = 40, bottom = getHeight() - 40, width = getWidth();
        if (drawBorders)
            canvas.drawRect(0, 0, width - 1, getHeight() - 1, border);
        if (data == null || data.xVals.isEmpty())
            return;
        float max = 1;
        for (int i = 0; i < data.xVals.size(); i++)
            if (data.valueAt(i) != null)
                max = Math.max(max, data.valueAt(i));
        float step = width / data.xVals.size();
        text.setTextSize(Math.min(24, step / 6));
        canvas.drawText(data.getLabel(), 8, 28, text);
        float lastX = -1, lastY = 0;
        for (int i = 0; i < data.xVals.size(); i++) {
            float x = step * (i + 0.5f);
            canvas.drawText(data.xVals.get(i), x - text.measureText(data.xVals.get(i)) / 2, getHeight() - 8, text);
            if (data.valueAt(i) == null || i > phaseX * (data.xVals.size() - 1))
                continue;
            float y = bottom - (bottom - top) * data.valueAt(i) / max;
            canvas.drawCircle(x, y, 6, line);
            if (lastX >= 0)
                canvas.drawLine(lastX, lastY, x, y, line);
            lastX = x;
            lastY = y;
        }
    }
}
