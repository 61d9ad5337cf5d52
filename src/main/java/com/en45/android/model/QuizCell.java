/*
 * Holds one cell's text and its type code; the code decides whether the text is displayed or
 * expected as the typed answer.
 */
package com.en45.android.model;

/**
 * One table cell of a fill-in exercise: type 1 is text shown as is, type 2 is an answer to type in.
 */
public class QuizCell {
    String text;
    int type;

    public QuizCell(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
