package com.en45.android.model;

/**
 * A sentence of a video: score is the second at which it is spoken, label is its text and
 * subtitle is the path of its audio on the media host.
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
