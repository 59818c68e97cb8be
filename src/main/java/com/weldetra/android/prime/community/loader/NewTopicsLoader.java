/*
 * Loads new topics page by page, sending only the caller's reference point to the service. Each
 * page is then trimmed through AgeFilter.filterTopics using the given context. The loader has no
 * fields, so writeToParcel writes nothing and the creator rebuilds an empty instance.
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

public class NewTopicsLoader implements ItemLoader {
  @Override
  public final Observable<TopicsResponse> doLoad(GroupService groupService, long referencePoint) {
    return groupService.getNewTopics(referencePoint);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    // Requires a Topic array; the result may hold fewer topics than were loaded.
    return AgeFilter.filterTopics((Topic[]) items, context);
  }

  public static final Parcelable.Creator<NewTopicsLoader> CREATOR = new Parcelable.Creator<NewTopicsLoader>() {
    @Override
    public NewTopicsLoader createFromParcel(Parcel source) {
      return new NewTopicsLoader();
    }

    @Override
    public NewTopicsLoader[] newArray(int size) {
      return new NewTopicsLoader[size];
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
