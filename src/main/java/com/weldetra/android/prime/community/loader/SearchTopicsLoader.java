/*
 * Feeds keyword search results for topics into ItemLoader paging: doLoad asks GroupService for the
 * page after referencePoint, then filter drops low-rated topics before they are shown. The keyword
 * is the only state, so the loader can be saved in a Parcel and rebuilt from it.
 */
package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.TopicsResponse;
import com.weldetra.android.prime.utils.Identifiable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Loader for topics matching a keyword, paged by reference point. Low-rated topics are dropped.
 */
public class SearchTopicsLoader implements ItemLoader {
  /**
   * Public and mutable; doLoad reads it on every call, so a change applies to the next page
   * loaded.
   */
  public String keyword;

  public SearchTopicsLoader(String keyword) {
    this.keyword = keyword;
  }

  /**
   * Reads back the keyword that writeToParcel wrote, which may be null.
   */
  public SearchTopicsLoader(Parcel in) {
    keyword = in.readString();
  }

  @Override
  public final Observable<TopicsResponse> doLoad(GroupService groupService, long referencePoint) {
    // A null or empty keyword gives one empty page without calling the server.
    if (TextUtils.isEmpty(keyword)) {
      return Observable.just(new TopicsResponse(new Topic[0]));
    }
    return groupService.searchTopicsWithKeyword(keyword, referencePoint);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    // The runtime array must be Topic[] or this cast throws.
    Topic[] topics = (Topic[]) items;
    // Remove low rating topics
    if (topics == null || topics.length == 0) {
      // Null or empty input gives a new empty Topic[], so callers never get null back.
      return new Topic[0];
    }
    List<Topic> filtered = new ArrayList<>();
    // Order is kept: topics A, B (low-rated) and C give [A, C].
    for (int i = 0; i < topics.length; i++) {
      Topic topic = topics[i];
      if (!topic.getLowRating()) {
        filtered.add(topic);
      }
    }
    // An array sized to the list is filled in place; if every topic was low-rated, the result is
    // an empty Topic[].
    return filtered.toArray(new Topic[filtered.size()]);
  }

  public static final Parcelable.Creator<SearchTopicsLoader> CREATOR = new Parcelable.Creator<SearchTopicsLoader>() {
    @Override
    public SearchTopicsLoader createFromParcel(Parcel source) {
      return new SearchTopicsLoader(source);
    }

    @Override
    public SearchTopicsLoader[] newArray(int size) {
      return new SearchTopicsLoader[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The keyword is the only state written; the Parcel constructor reads it back.
    dest.writeString(keyword);
  }
}
