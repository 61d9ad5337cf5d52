/*
 * Adds an ArrayList of VideoTrainingModel entries to the members of BaseViewModel; with no
 * constructor, videoModel is null until setVideoModel stores the caller's list.
 */
package com.en45.android.Api.ViewModels;

import java.util.ArrayList;

public class VideoTrainingViewModel extends BaseViewModel {

    ArrayList<VideoTrainingModel> videoModel;

    public ArrayList<VideoTrainingModel> getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(ArrayList<VideoTrainingModel> videoModel) {
        this.videoModel = videoModel;
    }
}
