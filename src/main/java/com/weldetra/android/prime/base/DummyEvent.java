package com.weldetra.android.prime.base;

/**
 * Placeholder event type handled by the base injection classes.
 */
public class DummyEvent {
}
