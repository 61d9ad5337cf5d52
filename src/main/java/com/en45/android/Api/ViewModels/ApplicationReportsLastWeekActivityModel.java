/*
 * Holds one entry of the last-week activity report: a date string plus the same xp, time, timeStr
 * and lesson values as ApplicationReportsAllActivityModel, though the two classes share no common
 * type.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationReportsLastWeekActivityModel {
    /**
     * date is taken as a String and never parsed here, so any format passes through; it is the
     * last constructor parameter but the first declared field.
     */
    public ApplicationReportsLastWeekActivityModel(Integer xp, Double time, String timeStr, Integer lesson, String date) {
        this.xp = xp;
        this.time = time;
        this.timeStr = timeStr;
        this.lesson = lesson;
        this.date = date;
    }

    public String getDate() {
        return date;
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

    public void setDate(String date) {
        this.date = date;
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

    String date;
    Integer xp;
    Double time;
    String timeStr;
    Integer lesson;
}
