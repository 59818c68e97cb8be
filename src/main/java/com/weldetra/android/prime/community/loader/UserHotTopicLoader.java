package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.rest.FeedsResponse;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;

/**
 * Loader for a user's popular topics, paged by offset. A user id of 0 stands for an author whose posts are hidden.
 */
public class UserHotTopicLoader implements ItemLoader {
  private final long userId;

  public UserHotTopicLoader(long userId) {
    this.userId = userId;
  }

  @Override
  public final Observable<FeedsResponse> doLoad(GroupService groupService, long offset) {
    // Hidden posts give an empty response without calling the service.
    if (userId <= 0) {
      return Observable.just(new FeedsResponse(new Identifiable[0]));
    }
    return groupService.getUserPopularTopics(userId, offset);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    // The popular topics pass through unfiltered.
    return items;
  }

  public static final Parcelable.Creator<UserHotTopicLoader> CREATOR = new Parcelable.Creator<UserHotTopicLoader>() {
    @Override
    public UserHotTopicLoader createFromParcel(Parcel source) {
      // Reads back the user id written by writeToParcel.
      return new UserHotTopicLoader(source.readLong());
    }

    @Override
    public UserHotTopicLoader[] newArray(int size) {
      return new UserHotTopicLoader[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(userId);
  }
}
