/*
 * At application start, reads the stored "lang" preference, treating a missing value as "en-US",
 * and replaces the four system typeface families SERIF, MONOSPACE, DEFAULT and SANS_SERIF with one
 * font asset chosen by that language: iransans for "fa-IR", segoe_ui for every other value.
 */
package com.en45.android;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.en45.android.SimpleJobs.FontHelper;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // The preferences file is named by AppGlobals.packageName; changing that field
        // changes which stored "lang" value is read.
        SharedPreferences prefs = getSharedPreferences(AppGlobals.packageName, MODE_PRIVATE);
        // "NA" marks a missing key, so a stored value of exactly "NA" is treated the same as no
        // value.
        String language = prefs.getString("lang", "NA");
        if (language.equals("NA")) {
            language = "en-US";
        }

        // equals is case-sensitive, so only the exact string "fa-IR" takes the else branch;
        // "en-US", "fa-ir" or any unknown code all get segoe_ui.
        if (!language.equals("fa-IR")) {
            Log.i("LOG313", "EN");
            FontHelper.overrideFont(getApplicationContext(), "SERIF", "fonts/segoe_ui.ttf");
            FontHelper.overrideFont(getApplicationContext(), "MONOSPACE", "fonts/segoe_ui.ttf");
            FontHelper.overrideFont(getApplicationContext(), "DEFAULT", "fonts/segoe_ui.ttf");
            FontHelper.overrideFont(getApplicationContext(), "SANS_SERIF", "fonts/segoe_ui.ttf");
        } else {
            FontHelper.overrideFont(getApplicationContext(), "SERIF", "fonts/iransans.ttf");
            FontHelper.overrideFont(getApplicationContext(), "MONOSPACE", "fonts/iransans.ttf");
            FontHelper.overrideFont(getApplicationContext(), "DEFAULT", "fonts/iransans.ttf");
            FontHelper.overrideFont(getApplicationContext(), "SANS_SERIF", "fonts/iransans.ttf");
        }
    }
}
