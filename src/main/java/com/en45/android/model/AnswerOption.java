/*
 * correct is the only field with a setter, so it is the one value that can change after
 * construction; answer and displayText stay as they were given.
 */
package com.en45.android.model;

/**
 * A piece of a sentence: the answer it stands for (empty for plain text), the text shown, and
 * whether it is an answer to find.
 */
public class AnswerOption {
    String answer;
    String displayText;
    boolean correct;

    public AnswerOption(String answer, String displayText, boolean correct) {
        this.answer = answer;
        this.displayText = displayText;
        this.correct = correct;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDisplayText() {
        return displayText;
    }

    public boolean isCorrect() {
        return correct;
    }

    /**
     * Changes whether this piece counts as an answer to find, and leaves both text fields as they
     * are.
     */
    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
