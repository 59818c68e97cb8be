/*
 * Loads participated topics page by page by passing the caller's reference point to the service's
 * getParticipatedTopics call. Filter casts and returns the page as is, skipping the AgeFilter step
 * that the group, new and popular topic loaders apply. With no fields, parceling writes nothing
 * and the creator returns a new instance.
 */
package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.TopicsResponse;
import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;

public class ParticipatedTopicsLoader implements ItemLoader {
  @Override
  public final Observable<TopicsResponse> doLoad(GroupService groupService, long referencePoint) {
    // The reference point is forwarded unchanged; this loader never short-circuits to an empty
    // page.
    return groupService.getParticipatedTopics(referencePoint);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    // Always show the full list, unfiltered
    return (Topic[]) items;
  }

  public static final Parcelable.Creator<ParticipatedTopicsLoader> CREATOR =
      new Parcelable.Creator<ParticipatedTopicsLoader>() {
        @Override
        public ParticipatedTopicsLoader createFromParcel(Parcel source) {
          return new ParticipatedTopicsLoader();
        }

        @Override
        public ParticipatedTopicsLoader[] newArray(int size) {
          return new ParticipatedTopicsLoader[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
