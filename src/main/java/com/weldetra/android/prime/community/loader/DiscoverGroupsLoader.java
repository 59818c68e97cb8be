package com.weldetra.android.prime.community.loader;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.rest.DiscoverCategories;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupsResponse;

import java.util.List;

import rx.Observable;

/**
 * Loads the groups of one discover category type (0 featured, 1 popular, 2 hot, as
 * DiscoverCategories.getCategoryTypeByIndex gives them); the discover call has no paging, so every
 * page holds the whole list.
 */
public class DiscoverGroupsLoader implements ItemLoader<Group> {
  private final int categoryType;

  public DiscoverGroupsLoader(int categoryType) {
    this.categoryType = categoryType;
  }

  @Override
  public final Observable<GroupsResponse> doLoad(GroupService groupService, long nextOffset) {
    // The type is one less than the category's index in DiscoverCategories.
    return groupService.getDiscoverGroups().map(categories -> {
      List<Group> groups = categories.getGroupsByIndex(categoryType + 1);
      return new GroupsResponse(groups == null ? new Group[0] : groups.toArray(new Group[0]));
    });
  }

  public static final Parcelable.Creator<DiscoverGroupsLoader> CREATOR =
      new Parcelable.Creator<DiscoverGroupsLoader>() {
        @Override public DiscoverGroupsLoader createFromParcel(Parcel source) {
          return new DiscoverGroupsLoader(source.readInt());
        }

        @Override public DiscoverGroupsLoader[] newArray(int size) {
          return new DiscoverGroupsLoader[size];
        }
      };

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(categoryType);
  }
}
