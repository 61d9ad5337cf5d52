package com.en45.android.contract;

/**
 * The warm-up screen, which shows Next as the lesson screen does.
 */
public interface VisibilityStateListener extends VisibilityListener {
}
