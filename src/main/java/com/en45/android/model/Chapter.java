/*
 * Holds a chapter's lesson pages, title and description, together with a progress value and a
 * completed flag that callers update through setProgress and setCompleted.
 */
package com.en45.android.model;

import com.en45.android.voicetext.model.LessonPage;

import java.util.List;

public class Chapter {
    private List<LessonPage> pages;
    private int progress;
    private boolean completed;
    private String title;
    private String description;

    public Chapter(List<LessonPage> pages, String title, String description, String imgID) {
        this.pages = pages;
        this.title = title;
        this.description = description;
        // Progress starts at 0 and completed starts false by Java default. The pages list is kept
        // by reference, so later changes to the caller's list show through getPages.
        progress = 0;
    }

    public String getTitle() {
        return title;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getDescription() {
        return description;
    }

    public List<LessonPage> getPages() {
        return pages;
    }

    public int getProgress() {
        return progress;
    }

    public boolean getCompleted() {
        return completed;
    }
}
