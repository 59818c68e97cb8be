/*
 * Loads the topics of one group page by page, passing the stored group id and the caller's
 * reference point to the service. Unlike the plain loaders, filter runs the topics through
 * AgeFilter.filterTopics with the given context. As a result, fewer topics can be shown than were
 * loaded. The group id alone is parceled, as one long.
 */
package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.TopicsResponse;
import com.weldetra.android.prime.community.ui.utils.AgeFilter;
import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;

public class GroupTopicsLoader implements ItemLoader {
  private final long groupId;

  public GroupTopicsLoader(long groupId) {
    this.groupId = groupId;
  }

  @Override
  public final Observable<TopicsResponse> doLoad(GroupService groupService, long referencePoint) {
    return groupService.getGroupTopics(groupId, referencePoint);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    // The cast requires a Topic array; the context is handed to AgeFilter unchanged.
    return AgeFilter.filterTopics((Topic[]) items, context);
  }

  public static final Parcelable.Creator<GroupTopicsLoader> CREATOR = new Parcelable.Creator<GroupTopicsLoader>() {
    @Override
    public GroupTopicsLoader createFromParcel(Parcel source) {
      return new GroupTopicsLoader(source.readLong());
    }

    @Override
    public GroupTopicsLoader[] newArray(int size) {
      return new GroupTopicsLoader[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(groupId);
  }
}
