/*
 * Drives the whole app in one Robolectric test. It starts from the launcher intent and opens each
 * activity the app asks for, until five quiet seconds pass. The last activity's visible texts are
 * gathered depth first by collectTexts, and its window is drawn into a bitmap.
 */
package com.en45.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.en45.android.View.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The app's start command (see README; not part of the test run): the app under Robolectric, the
 * Android host here, against the stand-in server. MyApp and Splash start as Android starts them,
 * the main looper runs and each activity the app starts is opened, until the app waits for the
 * user. Then it prints the activity on screen with the texts it shows and writes a PNG of the
 * screen to target/screen.png. -Dapp.lang=en-US (or fa-IR) starts with that language chosen.
 */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        // Started before any activity, so the app's first requests reach the test server.
        StubServer.start();
        String lang = System.getProperty("app.lang");
        // commit writes synchronously, so Splash reads the language when it starts.
        if (lang != null)
            RuntimeEnvironment.getApplication().getSharedPreferences(AppGlobals.prefsName, 0).edit().putString("lang", lang).commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // The app counts as settled after 5000 ms with no new activity started.
        long quiet = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < quiet) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // opened once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents with no component, such as implicit ones, are skipped.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                // Each new activity restarts the five-second window.
                quiet = System.currentTimeMillis() + 5000;
            }
            // The short sleep gives network threads time to answer before the looper is idled
            // again.
            Thread.sleep(50);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("On screen: " + activity.getClass().getSimpleName() + texts);

        View root = activity.getWindow().getDecorView();
        // The decor view has a size after setup's layout; a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The target directory must exist; try-with-resources closes the file.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality value is ignored for PNG, which is lossless.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view is skipped with its whole subtree, so only texts the user could
        // see are listed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty TextViews, including empty EditTexts, add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append("\n  ").append(((TextView) view).getText());
        // Children are visited in layout order, depth first.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
