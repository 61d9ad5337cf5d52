/*
 * Static helpers for the screens: one hides the soft keyboard, and the other relaunches the app
 * from Splash in a fresh task.
 */
package com.en45.android.SimpleJobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.en45.android.View.Splash;

public class AppRestarter {

    /**
     * Hides the soft keyboard of the activity before a form is sent.
     */
    public static void hideKeyboard(Context context) {
        // The cast needs an Activity context; an application or service context throws
        // ClassCastException here.
        View focused = ((Activity) context).getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Starts the app again from Splash in a new task, so a changed language is applied everywhere.
     */
    public static void restart(Context context) {
        Intent intent = new Intent(context, Splash.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the current task before
        // Splash starts, so Back cannot return to screens built before the restart.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
