/*
 * Immutable pair of strings for a matching chip; the constructor takes the chip's own text first,
 * then the text it must match.
 */
package com.en45.android.model;

/**
 * One chip of a matching exercise: its text and the text of the chip it pairs with.
 */
public class ItemPair {
    String text;
    String match;

    public ItemPair(String text, String match) {
        this.text = text;
        this.match = match;
    }

    public String getText() {
        return text;
    }

    public String getMatch() {
        return match;
    }
}
