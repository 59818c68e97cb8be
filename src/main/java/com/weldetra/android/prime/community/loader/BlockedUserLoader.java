/*
 * Loads blocked users through the group service as a single page. A reference point of zero or
 * below fetches the list, and any positive one returns an empty response, so a request for a later
 * page yields nothing. Filter returns the items unchanged. The loader holds no state, so parceling
 * writes nothing and the creator builds a fresh instance.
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

public class BlockedUserLoader implements ItemLoader {
  @Override
  public final Observable<UsersResponse> doLoad(GroupService groupService, long referencePoint) {
    if (referencePoint > 0) {
      return Observable.just(new UsersResponse(new Author[0]));
    }
    return groupService.getBlockedUsers();
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    // Requires an Author array; any other array type makes this cast throw.
    return (Author[]) items;
  }

  public static final Parcelable.Creator<BlockedUserLoader> CREATOR = new Parcelable.Creator<BlockedUserLoader>() {
    @Override
    public BlockedUserLoader createFromParcel(Parcel source) {
      return new BlockedUserLoader();
    }

    @Override
    public BlockedUserLoader[] newArray(int size) {
      return new BlockedUserLoader[size];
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
