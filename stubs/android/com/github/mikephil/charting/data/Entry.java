/*
 * Holds one value and its x index, readable only inside this package, whereas MPAndroidChart's
 * Entry has public getVal and getXIndex.
 */
package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (v2 API), which no Maven repository here serves: one value
 * at an index of the chart's x labels, with only the members the app calls.
 */
public class Entry {
    final float val;
    final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }
}
