package com.en45.android.contract;

/**
 * The main screen's presenter; the screen calls it directly.
 */
public interface NoOpCallbacks {
}
