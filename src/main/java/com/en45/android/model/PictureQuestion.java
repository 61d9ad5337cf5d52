/*
 * Question record whose four fields are set once by the constructor and only read back through
 * getters.
 */
package com.en45.android.model;

import java.util.ArrayList;

/**
 * A question about a picture: its options, the right option's text, then the image and audio
 * paths on the media host.
 */
public class PictureQuestion {
    /**
     * The list passed in is stored as is, so the caller and getOptions share the same list object.
     */
    ArrayList<String> options;
    String answer;
    String image;
    String audio;

    public PictureQuestion(ArrayList<String> options, String answer, String image, String audio) {
        this.options = options;
        this.answer = answer;
        this.image = image;
        this.audio = audio;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public String getImage() {
        return image;
    }

    public String getAudio() {
        return audio;
    }
}
