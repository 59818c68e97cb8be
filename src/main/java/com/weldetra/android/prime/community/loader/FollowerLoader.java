/*
 * Loads the followers of one user as a single page. A reference point of zero or below calls
 * getFollowers with the stored user id. Any positive reference point returns an empty response
 * instead of asking the service again. Filter returns authors unchanged. The user id is the only
 * parceled state, written and read back as one long.
 */
package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.UsersResponse;
import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;

public class FollowerLoader implements ItemLoader {
  private final long userId;

  public FollowerLoader(long userId) {
    this.userId = userId;
  }

  @Override
  public final Observable<UsersResponse> doLoad(GroupService groupService, long referencePoint) {
    // Example: a load at 0 fetches the follower list, while a later load at 42 returns zero
    // authors.
    if (referencePoint > 0) {
      return Observable.just(new UsersResponse(new Author[0]));
    }
    return groupService.getFollowers(userId);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    return (Author[]) items;
  }

  public static final Parcelable.Creator<FollowerLoader> CREATOR =
      new Parcelable.Creator<FollowerLoader>() {
        @Override
        public FollowerLoader createFromParcel(Parcel source) {
          return new FollowerLoader(source.readLong());
        }

        @Override
        public FollowerLoader[] newArray(int size) {
          return new FollowerLoader[size];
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
