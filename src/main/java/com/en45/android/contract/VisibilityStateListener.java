package com.en45.android.contract;

/**
 * Adds nothing, so its contract is exactly VisibilityListener's.
 */
public interface VisibilityStateListener extends VisibilityListener {
}
