/*
 * Immutable holder pairing a picture path with the word index it belongs to; the constructor sets
 * both and only getters read them.
 */
package com.en45.android.model;

/**
 * A picture card to drag onto its word: the image path on the media host and the index of the
 * word it matches.
 */
public class ImageCard {
    String imagePath;
    int index;

    public ImageCard(String imagePath, int index) {
        this.imagePath = imagePath;
        this.index = index;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getIndex() {
        return index;
    }
}
