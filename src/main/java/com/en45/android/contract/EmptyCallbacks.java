package com.en45.android.contract;

/**
 * The flashcards screen; CardsPresenter calls it directly.
 */
public interface EmptyCallbacks {
}
