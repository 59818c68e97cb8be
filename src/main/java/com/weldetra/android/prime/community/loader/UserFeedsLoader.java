package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.rest.FeedsResponse;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;

/**
 * Loader for a user's feed of topics and replies, paged by offset. A user id of 0 stands for an author whose posts are hidden.
 */
public class UserFeedsLoader implements ItemLoader {
  private final long userId;

  public UserFeedsLoader(long userId) {
    this.userId = userId;
  }

  @Override
  public final Observable<FeedsResponse> doLoad(GroupService groupService, long offset) {
    // Hidden posts give an empty response without calling the service.
    if (userId <= 0) {
      return Observable.just(new FeedsResponse(new Identifiable[0]));
    }
    return groupService.getUserFeeds(userId, offset);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    // The feed pass through unfiltered.
    return items;
  }

  public static final Parcelable.Creator<UserFeedsLoader> CREATOR = new Parcelable.Creator<UserFeedsLoader>() {
    @Override
    public UserFeedsLoader createFromParcel(Parcel source) {
      // Reads back the user id written by writeToParcel.
      return new UserFeedsLoader(source.readLong());
    }

    @Override
    public UserFeedsLoader[] newArray(int size) {
      return new UserFeedsLoader[size];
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
