/*
 * Feeds keyword search results into ItemLoader paging: doLoad asks GroupService for the page after
 * referencePoint, and filter returns the items as they came. The keyword is the only state, so
 * writeToParcel and the Parcel constructor are enough to save the loader in a Parcel and rebuild
 * it.
 */
package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupsResponse;
import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;

/**
 * Loader for groups matching a keyword, paged by reference point. Groups pass through unfiltered.
 */
public class SearchGroupsLoader implements ItemLoader {
  /**
   * Public and mutable; doLoad reads it on every call, so a change applies to the next page
   * loaded.
   */
  public String keyword;

  public SearchGroupsLoader(String keyword) {
    this.keyword = keyword;
  }

  public SearchGroupsLoader(Parcel in) {
    keyword = in.readString();
  }

  @Override
  public final Observable<GroupsResponse> doLoad(GroupService groupService, long referencePoint) {
    // A null or empty keyword gives one empty page without calling the server.
    if (TextUtils.isEmpty(keyword)) {
      return Observable.just(new GroupsResponse(new Group[0]));
    }
    // The reference point goes to the service unchanged to pick the next page.
    return groupService.searchGroupsWithKeyword(keyword, referencePoint);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    // The runtime array must be Group[].
    return (Group[]) items;
  }

  public static final Parcelable.Creator<SearchGroupsLoader> CREATOR = new Parcelable.Creator<SearchGroupsLoader>() {
    @Override
    public SearchGroupsLoader createFromParcel(Parcel source) {
      return new SearchGroupsLoader(source);
    }

    @Override
    public SearchGroupsLoader[] newArray(int size) {
      return new SearchGroupsLoader[size];
    }
  };

  @Override
  public int describeContents() {
    // Nothing but a string is written, so there are no file descriptors to report.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The keyword is the only state written; the Parcel constructor reads it back.
    dest.writeString(keyword);
  }
}
