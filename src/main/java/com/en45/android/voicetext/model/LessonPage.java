/*
 * Holds one word's text, fixed at construction, and a state number that callers change through
 * setState.
 */
package com.en45.android.voicetext.model;

/**
 * One word of a sentence to be spoken. state 1 marks a word that was recognised; 0 is not yet.
 */
public class LessonPage {
    private String text;
    private int state;

    public LessonPage(String text) {
        this.text = text;
        // Every word starts at 0.
        this.state = 0;
    }

    public String getText() {
        return text;
    }

    public int getState() {
        return state;
    }

    /**
     * No range check is made; any int is stored.
     */
    public void setState(int state) {
        this.state = state;
    }
}
