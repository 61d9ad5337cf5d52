package com.en45.android.Api.ViewModels;

import java.util.ArrayList;

/**
 * Holds a LessonModel list with no constructor declared, so getLessonModel returns null until
 * setLessonModel is called.
 */
public class LessonViewModel extends BaseViewModel {
    ArrayList<LessonModel> lessonModel;

    public ArrayList<LessonModel> getLessonModel() {
        return lessonModel;
    }

    public void setLessonModel(ArrayList<LessonModel> lessonModel) {
        this.lessonModel = lessonModel;
    }
}
