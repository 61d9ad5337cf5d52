/*
 * Immutable holder of a picture path and a sound group number; the group ties each picture to the
 * sound it must be dropped on.
 */
package com.en45.android.model;

/**
 * A picture to drag onto its sound: the image path on the media host and the group of the sound
 * it matches.
 */
public class MatchItem {
    String imagePath;
    int group;

    public MatchItem(String imagePath, int group) {
        this.imagePath = imagePath;
        this.group = group;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getGroup() {
        return group;
    }
}
