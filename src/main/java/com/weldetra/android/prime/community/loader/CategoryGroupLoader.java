/*
 * Loads the groups of one category page by page by sending two values to the service's
 * listCategory call: the category id fixed at construction and the caller's start id. Filter
 * returns groups unchanged. The category id is the only state. It is written to the parcel as one
 * long, and the creator reads it back to rebuild the loader.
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

public class CategoryGroupLoader implements ItemLoader {
  private final long categoryId;

  public CategoryGroupLoader(long categoryId) {
    this.categoryId = categoryId;
  }

  @Override
  public final Observable<GroupsResponse> doLoad(GroupService groupService, long startId) {
    return groupService.listCategory(categoryId, startId);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    return (Group[]) items;
  }

  public static final Parcelable.Creator<CategoryGroupLoader> CREATOR = new Parcelable.Creator<CategoryGroupLoader>() {
    @Override
    public CategoryGroupLoader createFromParcel(Parcel source) {
      return new CategoryGroupLoader(source.readLong());
    }

    @Override
    public CategoryGroupLoader[] newArray(int size) {
      return new CategoryGroupLoader[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Must stay the only value written, because the creator reads exactly one long.
    dest.writeLong(categoryId);
  }
}
