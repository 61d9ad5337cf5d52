package com.en45.android.model;

import java.util.ArrayList;

public class Collection {

    String title;
    ArrayList<Answer> items;
    String path;
    int count;

    /**
     * A question with text answers: title is its text, items are its answers, count is how many
     * right answers the user must pick and path is the path of its picture on the media host.
     */
    public Collection(String title, ArrayList<Answer> items, int count, String path) {
        this.title = title;
        this.items = items;
        this.path = path;
        this.count = count;
    }

    public ArrayList<Answer> getItems() {
        return items;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }
}
