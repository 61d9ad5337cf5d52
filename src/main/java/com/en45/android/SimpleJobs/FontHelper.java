/*
 * Replaces one of Typeface's static typefaces through reflection, so that views using it draw with
 * a font from the app's assets.
 */
package com.en45.android.SimpleJobs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class FontHelper {

    /**
     * Sets the static Typeface field named typefaceName (DEFAULT, SERIF, ...) to the font loaded
     * from the app's assets, so every view that uses that typeface shows the app's font.
     */
    public static void overrideFont(Context context, String typefaceName, String assetPath) {
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), assetPath);
            // getDeclaredField finds only fields declared on Typeface itself; an unknown name
            // throws NoSuchFieldException, which the catch logs.
            Field field = Typeface.class.getDeclaredField(typefaceName);
            // Lifts the access check so that set can write a field that is not public.
            field.setAccessible(true);
            // The receiver is null because the field is static.
            field.set(null, font);
        } catch (Exception e) {
            // Any failure, a missing asset included, is only logged, and the system typeface stays
            // in place.
            Log.e("FontHelper", "Can't set " + typefaceName + " to " + assetPath, e);
        }
    }
}
