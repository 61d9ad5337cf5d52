/*
 * Holds one all-activity summary of xp, time as a Double, a separate timeStr string, and lesson.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationReportsAllActivityModel {
    /**
     * time and timeStr are set independently, so nothing keeps the text in step with the number;
     * calling one setter leaves the other as it was.
     */
    public ApplicationReportsAllActivityModel(Integer xp, Double time, String timeStr, Integer lesson) {
        this.xp = xp;
        this.time = time;
        this.timeStr = timeStr;
        this.lesson = lesson;
    }

    public Integer getLesson() {
        return lesson;
    }

    public Double getTime() {
        return time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public Integer getXp() {
        return xp;
    }

    public void setLesson(Integer lesson) {
        this.lesson = lesson;
    }

    public void setTime(Double time) {
        this.time = time;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setXp(Integer xp) {
        this.xp = xp;
    }

    Integer xp;
    Double time;
    String timeStr;
    Integer lesson;
}
