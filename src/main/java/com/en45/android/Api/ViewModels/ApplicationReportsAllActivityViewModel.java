/*
 * Wraps one ApplicationReportsAllActivityModel as a BaseViewModel subtype.
 */
package com.en45.android.Api.ViewModels;

public class ApplicationReportsAllActivityViewModel extends BaseViewModel {

    /**
     * Stores the model reference unchanged; a null argument leaves getReportsAllActivity returning
     * null.
     */
    public ApplicationReportsAllActivityViewModel(ApplicationReportsAllActivityModel reportsAllActivity) {
        this.reportsAllActivity = reportsAllActivity;
    }

    public ApplicationReportsAllActivityModel getReportsAllActivity() {
        return reportsAllActivity;
    }

    public void setReportsAllActivity(ApplicationReportsAllActivityModel reportsAllActivity) {
        this.reportsAllActivity = reportsAllActivity;
    }

    ApplicationReportsAllActivityModel reportsAllActivity;
}
