package com.en45.android.model;

import java.util.ArrayList;

public class CourseGroup {

    String name;
    String code;
    ArrayList<String> items;
    int count;

    /**
     * A question with pictures to choose from: name is its text, code is the path of its audio on
     * the media host, items are the picture paths and count is the 1-based place of the right one.
     */
    public CourseGroup(String name, String code, ArrayList<String> items, int count) {
        this.name = name;
        this.code = code;
        this.items = items;
        this.count = count;
    }

    public ArrayList<String> getItems() {
        return items;
    }

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
