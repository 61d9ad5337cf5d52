package com.en45.android.model;

/**
 * Fields have no setters, so only code in this package can change them after construction.
 */
public class ScoredText {
    float score;
    String label;
    String subtitle;

    public ScoredText(float score, String label, String subtitle) {
        this.score = score;
        this.label = label;
        this.subtitle = subtitle;
    }

    public float getScore() {
        return score;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
