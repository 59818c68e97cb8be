/*
 * Loads topics created by a given user, page by page. doLoad passes the stored user id and the
 * caller's start id to the service. Filter returns topics unchanged, with no age or rating filter.
 * The user id is the only state: it is written to the parcel as one long and read back by the
 * creator to rebuild the loader.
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

public class CreatedTopicsLoader implements ItemLoader {
  private final long userId;

  public CreatedTopicsLoader(long userId) {
    this.userId = userId;
  }

  @Override
  public final Observable<TopicsResponse> doLoad(GroupService groupService, long startId) {
    return groupService.getCreatedTopics(userId, startId);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    return (Topic[]) items;
  }

  public static final Parcelable.Creator<CreatedTopicsLoader> CREATOR = new Parcelable.Creator<CreatedTopicsLoader>() {
    @Override
    public CreatedTopicsLoader createFromParcel(Parcel source) {
      return new CreatedTopicsLoader(source.readLong());
    }

    @Override
    public CreatedTopicsLoader[] newArray(int size) {
      return new CreatedTopicsLoader[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Written alone, so it lines up with the creator's single readLong.
    dest.writeLong(userId);
  }
}
