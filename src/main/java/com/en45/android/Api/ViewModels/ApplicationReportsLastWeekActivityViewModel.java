/*
 * Combines four sum values, sumXp, sumTime, sumTimeStr and sumLesson, with the list of per-entry
 * ApplicationReportsLastWeekActivityModel records. The sums are passed in separately from the list
 * and are never computed from it, so they agree with the entries only if whoever builds the object
 * makes them agree.
 */
package com.en45.android.Api.ViewModels;

import java.util.List;

public class ApplicationReportsLastWeekActivityViewModel extends BaseViewModel {

    /**
     * For example, two entries with xp 10 and 15 still give getSumXp whatever was passed, such as
     * 0 or null, since no addition happens here.
     */
    public ApplicationReportsLastWeekActivityViewModel(Integer sumXp, Double sumTime, String sumTimeStr, Integer sumLesson, List<ApplicationReportsLastWeekActivityModel> reportsLastWeekActivity) {
        this.sumXp = sumXp;
        this.sumTime = sumTime;
        this.sumTimeStr = sumTimeStr;
        this.sumLesson = sumLesson;
        this.reportsLastWeekActivity = reportsLastWeekActivity;
    }

    public List<ApplicationReportsLastWeekActivityModel> getReportsLastWeekActivity() {
        return reportsLastWeekActivity;
    }

    public Integer getSumLesson() {
        return sumLesson;
    }

    public Double getSumTime() {
        return sumTime;
    }

    public String getSumTimeStr() {
        return sumTimeStr;
    }

    public Integer getSumXp() {
        return sumXp;
    }

    /**
     * Replacing the list does not update any sum field.
     */
    public void setReportsLastWeekActivity(List<ApplicationReportsLastWeekActivityModel> reportsLastWeekActivity) {
        this.reportsLastWeekActivity = reportsLastWeekActivity;
    }

    public void setSumLesson(Integer sumLesson) {
        this.sumLesson = sumLesson;
    }

    public void setSumTime(Double sumTime) {
        this.sumTime = sumTime;
    }

    public void setSumTimeStr(String sumTimeStr) {
        this.sumTimeStr = sumTimeStr;
    }

    public void setSumXp(Integer sumXp) {
        this.sumXp = sumXp;
    }

    Integer sumXp;
    Double sumTime;
    String sumTimeStr;
    Integer sumLesson;
    List<ApplicationReportsLastWeekActivityModel> reportsLastWeekActivity;
}
