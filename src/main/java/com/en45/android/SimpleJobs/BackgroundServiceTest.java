/*
 * Runs a started service that shows a toast on creation, on each start, every five seconds while
 * it is alive, and on destruction. The repeating toast comes from a Runnable that reposts itself
 * on the handler, and onDestroy removes it to end the cycle.
 */
package com.en45.android.SimpleJobs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

public class BackgroundServiceTest extends Service {
    public Context context  =this;
    public Handler handler = null;
    public static Runnable  tickRunnable = null;
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when it is started.
        return null;
    }

    public void onCreate() {
        Toast.makeText(this, "Service created!", Toast.LENGTH_LONG).show();

        handler = new Handler();
        tickRunnable = new Runnable() {
            public void run() {
                Toast.makeText(context, "Service is still running", Toast.LENGTH_LONG).show();
                handler.postDelayed(tickRunnable, 5000);
            }
        };
        handler.postDelayed(tickRunnable, 5000);

    }

    public void onDestroy() {
        handler.removeCallbacks(tickRunnable);
        Toast.makeText(this, "Service stopped", Toast.LENGTH_LONG).show();
    }

    public void onStart(Intent intent, int startid) {
        Toast.makeText(this, "Service started by user.", Toast.LENGTH_LONG).show();
    }
}
