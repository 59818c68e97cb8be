package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupsResponse;
import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;

/**
 * Loader for the groups a user has joined. The service call takes no paging argument, so only the
 * first page is fetched.
 */
public class SubscribedGroupsLoader implements ItemLoader {
  private final long userId;

  public SubscribedGroupsLoader(long userId) {
    this.userId = userId;
  }

  @Override
  public final Observable<GroupsResponse> doLoad(GroupService groupService, long referencePoint) {
    // A positive reference point returns an empty page, which ends paging after the single full
    // fetch.
    if (referencePoint > 0) {
      return Observable.just(new GroupsResponse(new Group[0]));
    }
    // Loads the whole group list for the user at once.
    return groupService.getSubscribedGroups(userId);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    return (Group[]) items;
  }

  public static final Parcelable.Creator<SubscribedGroupsLoader> CREATOR =
      new Parcelable.Creator<SubscribedGroupsLoader>() {
        @Override
        public SubscribedGroupsLoader createFromParcel(Parcel source) {
          // Reads back the user id written by writeToParcel.
          return new SubscribedGroupsLoader(source.readLong());
        }

        @Override
        public SubscribedGroupsLoader[] newArray(int size) {
          return new SubscribedGroupsLoader[size];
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
