/*
 * Text and correctness are fixed at construction and have no setters; only the selected flag can
 * change, through setSelected.
 */
package com.en45.android.model;

/**
 * One option of a question: its text, whether it is a right answer, and whether the user picked it.
 */
public class Answer {
    /**
     * Starts as the constructor was given it, so an option can be created already picked.
     */
    boolean selected;
    boolean correct;
    String text;

    public Answer(boolean selected, boolean correct, String text) {
        this.selected = selected;
        this.correct = correct;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
