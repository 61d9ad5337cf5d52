/*
 * Holds a text choice with its selected and correct flags; the constructor takes the text first,
 * unlike ImageOption, which takes the url last.
 */
package com.en45.android.model;

/**
 * An option of an audio question, shown as text: the text first, then the selected and correct
 * flags.
 */
public class TextOption {
    String text;
    boolean selected;
    boolean correct;

    public TextOption(String text, boolean selected, boolean correct) {
        this.text = text;
        this.selected = selected;
        this.correct = correct;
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

    /**
     * Only this flag is mutable; correct and text keep their constructed values.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
