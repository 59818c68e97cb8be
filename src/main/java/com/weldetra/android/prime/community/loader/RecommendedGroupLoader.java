/*
 * An ItemLoader over Group items whose only state is the int limit; writeToParcel stores it and
 * CREATOR reads it back when the loader is restored from a Parcel.
 */
package com.weldetra.android.prime.community.loader;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;

public class RecommendedGroupLoader implements ItemLoader<Group> {

    public final int limit;

    public RecommendedGroupLoader(int limit) {
        this.limit = limit;
    }

    @Override public Observable loadItems(long nextOffset) {
        throw new NullPointerException();
    }

    @Override public Group[] castItems(Identifiable[] items) {
        // The cast succeeds only when the array's runtime type is Group[]; an Identifiable[] that
        // merely holds Group objects throws ClassCastException.
        return (Group[])items;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.limit);
    }

    public static final Parcelable.Creator<RecommendedGroupLoader> CREATOR =
        new Parcelable.Creator<RecommendedGroupLoader>() {
            @Override public RecommendedGroupLoader createFromParcel(Parcel source) {
                // Reads the single int that writeToParcel wrote, so the read and write order must
                // change together if fields are added.
                return new RecommendedGroupLoader(source.readInt());
            }

            @Override public RecommendedGroupLoader[] newArray(int size) {
                return new RecommendedGroupLoader[size];
            }
        };
}
