/*
 * Loads groups for one category under a sort type, page by page, through the service's
 * getExploredGroups call. A category id of zero or below returns an empty groups response, so no
 * service request is made for an unset category. Filter returns groups unchanged. Both values are
 * kept for parceling, with the category id written first.
 */
package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupsResponse;
import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;

public class ExploredGroupsLoader implements ItemLoader {
  private long categoryId;
  private int sortType;

  public ExploredGroupsLoader(long categoryId, int sortType) {
    this.categoryId = categoryId;
    this.sortType = sortType;
  }

  @Override
  public final Observable<GroupsResponse> doLoad(GroupService groupService, long startId) {
    // Example: categoryId 0 or -1 returns an empty Group array for every start id, while
    // categoryId 5 goes to the service together with startId and sortType.
    if (categoryId <= 0) {
      return Observable.just(new GroupsResponse(new Group[0]));
    }
    return groupService.getExploredGroups(categoryId, startId, sortType);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    return (Group[]) items;
  }


  public static final Parcelable.Creator<ExploredGroupsLoader> CREATOR =
      new Parcelable.Creator<ExploredGroupsLoader>() {
        @Override
        public ExploredGroupsLoader createFromParcel(Parcel source) {
          return new ExploredGroupsLoader(source.readLong(), source.readByte());
        }

        @Override
        public ExploredGroupsLoader[] newArray(int size) {
          return new ExploredGroupsLoader[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(categoryId);
    dest.writeInt(sortType);
  }
}
