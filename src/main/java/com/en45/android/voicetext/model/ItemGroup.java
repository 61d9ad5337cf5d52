/*
 * Holds a titled list of LessonPage items plus view state: the selected position and whether the
 * group is expanded. The constructor selects index 0, starts closed and does not store its key
 * argument; setSelectedIndex accepts any int without range checks.
 */
package com.en45.android.voicetext.model;

import java.util.List;

public class ItemGroup {

    private List<LessonPage> items;
    private String title;
    private int selectedIndex;
    private boolean opened;

    public ItemGroup(List<LessonPage> items, String title, String key) {
        this.items = items;
        this.title = title;
        this.selectedIndex = 0;
        this.opened = false;
    }

    public String getTitle() {
        return title;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public List<LessonPage> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isOpened() {
        return opened;
    }
}
