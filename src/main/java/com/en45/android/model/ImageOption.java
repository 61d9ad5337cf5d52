/*
 * Holds one picture choice; after construction only the selected flag can change, through
 * setSelected, while correct and url keep their constructed values.
 */
package com.en45.android.model;

/**
 * A picture option: the selected and correct flags, then the image path on the media host.
 */
public class ImageOption {
    boolean selected;
    boolean correct;
    String url;

    public ImageOption(boolean selected, boolean correct, String url) {
        this.selected = selected;
        this.correct = correct;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCorrect() {
        return correct;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Overwrites this option's flag as given; nothing here touches any other option.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
