/*
 * Opens the InternetConnectionLost screen using the app-wide context kept in AppGlobals, whatever
 * error is passed.
 */
package com.en45.android.SimpleJobs;

import android.content.Intent;

import com.en45.android.AppGlobals;
import com.en45.android.View.InternetConnectionLost;

public class ConnectionLostNavigator {

    public static void showConnectionLost(Throwable error) {

        Intent intent = new Intent(AppGlobals.appContext, InternetConnectionLost.class);

        AppGlobals.appContext.startActivity(intent);

    }

}
