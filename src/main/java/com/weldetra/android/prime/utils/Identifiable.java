package com.weldetra.android.prime.utils;

/**
 * An item that list adapters and loaders tell apart by its id.
 */
public interface Identifiable {

  long getId();
}
