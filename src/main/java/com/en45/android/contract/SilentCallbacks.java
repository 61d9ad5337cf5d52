package com.en45.android.contract;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface SilentCallbacks {
}
