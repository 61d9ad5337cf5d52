package com.en45.android;

import android.content.Context;

/**
 * Holds only mutable static fields shared across the app; unset ones stay null or false until
 * assigned elsewhere.
 */
public class FavoritesFragment
{
    public static boolean networkEnabled = true;
    /**
     * MyApp also uses this value as the SharedPreferences file name.
     */
    public static String packageName = "com.example.en45";
    public static String baseUrl = "https://www.app.example";
    public static int apiLevel = 27;
    public static boolean isLoggedIn;
    public static boolean isRtl;
    public static String langCode;
    public static String userId;
    public static String authToken;
    public static String deviceId;
    public static String fontFamily;
    public static Context appContext;
}
