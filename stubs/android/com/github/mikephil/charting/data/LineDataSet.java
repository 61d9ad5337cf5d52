/*
 * Only holds the entries and label, whereas MPAndroidChart's set also carries colours and styling.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (v2 API), which no Maven repository here serves: the
 * entries of one line and its label, with only the members the app calls.
 */
public class LineDataSet {
    final List<Entry> entries;
    final String label;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }
}
