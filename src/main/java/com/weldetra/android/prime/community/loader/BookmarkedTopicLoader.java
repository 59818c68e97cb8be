/*
 * Loads bookmarked topics page by page through the group service. The start id is passed straight
 * through, so the service decides where each page begins. Filter returns the topics unchanged,
 * with no age filtering. With no fields, writeToParcel writes nothing and the creator just builds
 * a new instance.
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

public class BookmarkedTopicLoader implements ItemLoader {
  @Override
  public final Observable<TopicsResponse> doLoad(GroupService groupService, long startId) {
    return groupService.getBookmarkedTopics(startId);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    // The cast requires a Topic array; any other array type throws here.
    return (Topic[]) items;
  }

  public static final Parcelable.Creator<BookmarkedTopicLoader> CREATOR =
      new Parcelable.Creator<BookmarkedTopicLoader>() {
        @Override
        public BookmarkedTopicLoader createFromParcel(Parcel source) {
          return new BookmarkedTopicLoader();
        }

        @Override
        public BookmarkedTopicLoader[] newArray(int size) {
          return new BookmarkedTopicLoader[size];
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
