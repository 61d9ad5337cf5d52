/*
 * Both values are set once by the constructor and only read afterwards, because the class has no
 * setters.
 */
package com.en45.android.model;

/**
 * A prompt to answer by typing, and the answer it expects.
 */
public class AnswerItem {
    String prompt;
    String answer;

    public AnswerItem(String prompt, String answer) {
        this.prompt = prompt;
        this.answer = answer;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getAnswer() {
        return answer;
    }
}
