package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupsResponse;
import com.weldetra.android.prime.utils.Identifiable;
import com.google.gson.Gson;

import rx.Observable;

/**
 * Loader over a fixed, in-memory array of groups. The first page returns that array, later pages are
 * empty, and no service call is made.
 */
public class ArrayGroupLoader implements ItemLoader {
  private final Group[] groups;

  public ArrayGroupLoader(Group[] groups) {
    this.groups = groups;
  }

  @Override
  public final Observable<GroupsResponse> doLoad(GroupService groupService, long referencePoint) {
    // The whole array is the first page; a further page (positive reference point) is empty.
    if (referencePoint > 0) {
      return Observable.just(new GroupsResponse(new Group[0]));
    }
    return Observable.just(new GroupsResponse(groups));
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    // The cast needs a runtime Group[]; a plain Identifiable[] would throw ClassCastException.
    return (Group[]) items;
  }

  public static final Parcelable.Creator<ArrayGroupLoader> CREATOR = new Parcelable.Creator<ArrayGroupLoader>() {
    @Override
    public ArrayGroupLoader createFromParcel(Parcel source) {
      // Must mirror writeToParcel: one string holding the groups as Gson JSON.
      Group[] groups = new Gson().fromJson(source.readString(), Group[].class);
      return new ArrayGroupLoader(groups);
    }

    @Override
    public ArrayGroupLoader[] newArray(int size) {
      return new ArrayGroupLoader[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Groups go through the parcel as a single Gson JSON string; createFromParcel reads it back
    // the same way.
    dest.writeString(new Gson().toJson(groups));
  }
}
