/*
 * Record of one multiple-choice question, filled once by the constructor; the text field has no
 * getter, so only the other five values are read back.
 */
package com.en45.android.model;

import java.util.ArrayList;

/**
 * A multiple-choice question: its choices, the right choice's text, its number, then the audio
 * and image paths on the media host and its text.
 */
public class QuizItem {
    /**
     * Stored without copying; getChoices returns this same list object.
     */
    ArrayList<String> choices;
    String answer;
    int questionNumber;
    String audioPath;
    String imagePath;
    String text;

    public QuizItem(ArrayList<String> choices, String answer, int questionNumber, String audioPath, String imagePath, String text) {
        this.choices = choices;
        this.answer = answer;
        this.questionNumber = questionNumber;
        this.audioPath = audioPath;
        this.imagePath = imagePath;
        this.text = text;
    }

    public ArrayList<String> getChoices() {
        return choices;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * The number as text, so it can be shown as it is.
     */
    public String getQuestionNumber() {
        // The int itself is never exposed; for example 7 comes back as "7".
        return String.valueOf(questionNumber);
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
