package com.weldetra.android.prima.meditation.di;

/**
 * Marker interface with no members.
 */
public interface MTInterface {}
