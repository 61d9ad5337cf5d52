/*
 * Process-wide state that any screen reads and writes through static fields. Nothing synchronizes
 * access to them. Every value lives only as long as the process, so anything that must outlast a
 * restart has to be stored somewhere else.
 */
package com.en45.android;

import android.content.Context;

/**
 * Holds only mutable static fields shared across the app; unset ones stay null or false until
 * assigned elsewhere.
 */
public class AppGlobals
{
    public static boolean networkEnabled = true;
    /**
     * MyApp also uses this value as the SharedPreferences file name.
     */
    public static String packageName = "com.example.en45";
    /**
     * The preferences file that the screens write; it is the file MyApp reads.
     */
    public static String prefsName = packageName;
    /**
     * The system property en45.server points the media host and the REST API at another server.
     */
    public static String baseUrl = System.getProperty("en45.server", "https://www.app.example");
    public static int versionCode = 27;
    public static boolean isLoggedIn;
    public static boolean isRtl;
    public static String langCode;
    public static String userId;
    public static String userName;
    public static String firstName;
    public static String registerType;
    public static String remainingTime;
    public static boolean userActive;
    public static String authToken;
    public static String deviceId;
    public static String fontFamily;
    public static Context appContext;
}
