/*
 * Pairs a subtitle text with its time in seconds; the time can be changed later through setTime,
 * while the text stays fixed.
 */
package com.en45.android.model;

/**
 * A subtitle line and the second of the video at which it shows.
 */
public class SubtitleLine {
    float time;
    String text;

    public SubtitleLine(float time, String text) {
        this.time = time;
        this.text = text;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }
}
