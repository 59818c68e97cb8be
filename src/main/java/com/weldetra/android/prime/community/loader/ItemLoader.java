package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcelable;

import com.weldetra.android.prime.community.rest.BaseListInterface;
import com.weldetra.android.prime.community.rest.GroupService;

import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;

/**
 * Paged item source that can be put in a Parcel. nextOffset picks which page to load.
 */
public interface ItemLoader<T extends Identifiable> extends Parcelable {
    /**
     * Loads the page at nextOffset without the service. The loaders that page through the
     * community service implement doLoad instead, which the list fragments call.
     */
    default Observable loadItems(final long nextOffset) {
        throw new UnsupportedOperationException("loads through doLoad");
    }
    /**
     * Turns a generic Identifiable array into the loader's element type.
     */
    default T[] castItems(Identifiable[] items) {
        return (T[]) items;
    }

    /**
     * Loads the page at nextOffset through the community service.
     */
    default Observable<? extends BaseListInterface> doLoad(GroupService groupService, long nextOffset) {
        return loadItems(nextOffset);
    }

    /**
     * Keeps the items this user may see, as the loader's element type.
     */
    default Identifiable[] filter(Identifiable[] items, Context context) {
        return castItems(items);
    }
}
