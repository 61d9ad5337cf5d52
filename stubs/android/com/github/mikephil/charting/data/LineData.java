/*
 * Looks values up by scanning the entries, with the first match winning; MPAndroidChart's LineData
 * has no valueAt.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineData (v2 API), which no Maven repository here serves: the x
 * labels and the one line drawn over them, read by the stand-in LineChart.
 */
public class LineData {
    public final List<String> xVals;
    public final LineDataSet set;

    public LineData(List<String> xVals, LineDataSet set) {
        this.xVals = xVals;
        this.set = set;
    }

    public String getLabel() {
        return set.label;
    }

    /** The value at an index of the x labels, or null where the line has none. */
    public Float valueAt(int xIndex) {
        for (Entry entry : set.entries)
            if (entry.xIndex == xIndex)
                return entry.val;
        return null;
    }
}
