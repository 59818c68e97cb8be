package com.weldetra.android.prime.ui;

/**
 * Marker interface; it declares no methods of its own.
 */
public interface InputViewController<K> {
}
