/*
 * Loads the users that one user follows, as a single page. A reference point of zero or below
 * calls getFollowings with the stored user id. Any positive reference point returns an empty
 * response rather than calling the service again. Filter returns authors unchanged. The user id is
 * the only parceled state, written and read back as one long.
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

public class FollowingLoader implements ItemLoader {
  private final long userId;

  public FollowingLoader(long userId) {
    this.userId = userId;
  }

  @Override
  public final Observable<UsersResponse> doLoad(GroupService groupService, long referencePoint) {
    // Example: a load at 0 fetches the list, while a load at 42 returns an empty Author array.
    if (referencePoint > 0) {
      return Observable.just(new UsersResponse(new Author[0]));
    }
    return groupService.getFollowings(userId);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    return (Author[]) items;
  }

  public static final Parcelable.Creator<FollowingLoader> CREATOR =
      new Parcelable.Creator<FollowingLoader>() {
        @Override
        public FollowingLoader createFromParcel(Parcel source) {
          return new FollowingLoader(source.readLong());
        }

        @Override
        public FollowingLoader[] newArray(int size) {
          return new FollowingLoader[size];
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
