/*
 * Launch screen that applies the saved language, moves push notifications to that language's topic
 * and, after a pause, opens AccountRegister. When no language has been stored yet, it opens
 * SelectLanguage instead and finishes without starting the timer. The locale change is written
 * into the shared Resources and mirrored in AppGlobals.isRtl, which other screens can read.
 */
package com.en45.android.View;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

public class Splash extends AppCompatActivity {
    // Splash screen timer
    Thread splashThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SharedPreferences prefs = getSharedPreferences(AppGlobals.prefsName, MODE_PRIVATE);
        // NA is the fallback when the key is missing, and it marks a first run.
        String lang = prefs.getString("lang", "NA");

        if (lang.equals("NA")){
            Intent intent = new Intent(this, SelectLanguage.class);
            startActivity(intent);

            finish();
            return;
        }

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        TextView txt = findViewById(R.id.splash_main_text);

        // All four topics are dropped first, so afterwards only the chosen language's topic is
        // requested. A stored value outside the four listed codes leaves the device in no topic
        // and keeps the locale unchanged.
        unsubscribeFromLanguageTopics();

        if (lang.equals("en-US")) {
            conf.setLocale(new Locale("en".toLowerCase()));
            txt.setText("ENG45.com");

            FirebaseMessaging.getInstance().subscribeToTopic("En45English");
        } else if (lang.equals("fa-IR")) {
            conf.setLocale(new Locale("fa".toLowerCase()));
            txt.setText("ENG45.com");

            FirebaseMessaging.getInstance().subscribeToTopic("En45Farsi");
        } else if (lang.equals("tr")) {
            conf.setLocale(new Locale("tr".toLowerCase()));
            txt.setText("ENG45.com");

            FirebaseMessaging.getInstance().subscribeToTopic("En45Turkish");
        } else if (lang.equals("ar")) {
            conf.setLocale(new Locale("ar".toLowerCase()));
            txt.setText("ENG45.com");

            FirebaseMessaging.getInstance().subscribeToTopic("En45Arabic");
        }

        res.updateConfiguration(conf, dm);
        // The direction is read after updateConfiguration, and setLocale also sets the layout
        // direction. So fa-IR or ar gives true, and en-US or tr gives false.
        AppGlobals.isRtl = conf.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // The wait runs on a plain background thread. startActivity and finish are then called
        // from that thread about three seconds after onCreate.
        splashThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // After 3 seconds redirect to next activity
                Intent intent = new Intent(Splash.this, AccountRegister.class);
                startActivity(intent);
                finish();
            }
        });

        splashThread.start();
    }

    void unsubscribeFromLanguageTopics() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("En45English");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("En45Farsi");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("En45Turkish");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("En45Arabic");
    }
}
