/*
 * Loads hot topics page by page from the service, then narrows each page in two passes. The first
 * pass is AgeFilter.filterTopics, and the second removes every topic flagged as low rating. The
 * low-rating check runs on whatever AgeFilter returns, which is why null and empty are handled in
 * between. With no fields, parceling writes nothing.
 */
package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.TopicsResponse;
import com.weldetra.android.prime.community.ui.utils.AgeFilter;
import com.weldetra.android.prime.utils.Identifiable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PopularTopicsLoader implements ItemLoader {
  @Override
  public final Observable<TopicsResponse> doLoad(GroupService groupService, long referencePoint) {
    return groupService.getHotTopics(referencePoint);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    Topic[] topics = AgeFilter.filterTopics((Topic[]) items, context);
    // A null or empty result from AgeFilter becomes a fresh empty Topic array, so this method
    // never returns null.
    if (topics == null || topics.length == 0) {
      return new Topic[0];
    }
    // Remove low rating topics
    List<Topic> filtered = new ArrayList<>();
    for (int i = 0; i < topics.length; i++) {
      Topic topic = topics[i];
      if (!topic.getLowRating()) {
        filtered.add(topic);
      }
    }

    // Example: five topics with two flagged low rating yield a three-element array in the original
    // order.
    return filtered.toArray(new Topic[filtered.size()]);
  }

  public static final Parcelable.Creator<PopularTopicsLoader> CREATOR = new Parcelable.Creator<PopularTopicsLoader>() {
    @Override
    public PopularTopicsLoader createFromParcel(Parcel source) {
      return new PopularTopicsLoader();
    }

    @Override
    public PopularTopicsLoader[] newArray(int size) {
      return new PopularTopicsLoader[size];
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
