/*
 * Holds one word string, set once by the constructor and read back through getWord; the class has
 * no setter.
 */
package com.en45.android.Api.ViewModels;

/**
 * One meaning that the dictionary gives for the word looked up.
 */
public class ApplicationDictionaryModel {
    String word;

    public ApplicationDictionaryModel(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
