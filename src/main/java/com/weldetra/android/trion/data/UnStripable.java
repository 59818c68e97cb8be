package com.weldetra.android.trion.data;

/**
 * Marker base for classes that Gson fills from server JSON, so their fields are kept by name.
 */
public class UnStripable {
}
