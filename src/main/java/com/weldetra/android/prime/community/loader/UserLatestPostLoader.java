package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.rest.FeedsResponse;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;

/**
 * Loader for the latest posts (topics and replies) on a user's profile, paged by offset. An
 * author who hides posts shows none to others; the user always sees their own.
 */
public class UserLatestPostLoader implements ItemLoader {
  private final long userId;
  private final boolean isOwnProfile;
  private final boolean hidePosts;

  public UserLatestPostLoader(long userId, boolean isOwnProfile, boolean hidePosts) {
    this.userId = userId;
    this.isOwnProfile = isOwnProfile;
    this.hidePosts = hidePosts;
  }

  @Override
  public final Observable<FeedsResponse> doLoad(GroupService groupService, long offset) {
    // Hidden posts give an empty response without calling the service.
    if (hidePosts && !isOwnProfile) {
      return Observable.just(new FeedsResponse(new Identifiable[0]));
    }
    return groupService.getUserFeeds(userId, offset);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    // The posts pass through unfiltered, as on the feed.
    return items;
  }

  public static final Parcelable.Creator<UserLatestPostLoader> CREATOR =
      new Parcelable.Creator<UserLatestPostLoader>() {
        @Override
        public UserLatestPostLoader createFromParcel(Parcel source) {
          // Reads back the fields in the order writeToParcel wrote them.
          return new UserLatestPostLoader(source.readLong(), source.readInt() == 1,
              source.readInt() == 1);
        }

        @Override
        public UserLatestPostLoader[] newArray(int size) {
          return new UserLatestPostLoader[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(userId);
    dest.writeInt(isOwnProfile ? 1 : 0);
    dest.writeInt(hidePosts ? 1 : 0);
  }
}
