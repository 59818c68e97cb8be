package com.weldetra.android.prime.community.loader;

import android.os.Parcelable;

import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;

/**
 * Paged item source that can be put in a Parcel. nextOffset picks which page to load.
 */
public interface ItemLoader<T extends Identifiable> extends Parcelable {
    Observable loadItems(final long nextOffset);
    /**
     * Turns a generic Identifiable array into the loader's element type.
     */
    T[] castItems(Identifiable[] items);
}
