/*
 * Searches topic replies by keyword, page by page, and drops replies flagged as low rating. A null
 * or empty keyword yields an empty response without calling the service. Otherwise the keyword and
 * reference point go to searchRepliesWithKeyword. The keyword is the only parceled state, written
 * as a string and read back by the Parcel constructor that the creator uses.
 */
package com.weldetra.android.prime.community.loader;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.RepliesResponse;
import com.weldetra.android.prime.utils.Identifiable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SearchCommentsLoader implements ItemLoader {
  /**
   * Public and mutable, so doLoad uses whatever value it holds at the time of each call.
   */
  public String keyword;

  public SearchCommentsLoader(String keyword) {
    this.keyword = keyword;
  }

  public SearchCommentsLoader(Parcel in) {
    keyword = in.readString();
  }

  @Override
  public final Observable<RepliesResponse> doLoad(GroupService groupService, long referencePoint) {
    // TextUtils.isEmpty is true for both null and the empty string.
    if (TextUtils.isEmpty(keyword)) {
      return Observable.just(new RepliesResponse(new TopicReply[0]));
    }
    return groupService.searchRepliesWithKeyword(keyword, referencePoint);
  }

  @Override
  public final Identifiable[] filter(Identifiable[] items, Context context) {
    // Casting null succeeds in Java, so a null page still reaches the null check below.
    TopicReply[] topicReplies = (TopicReply[]) items;
    // Remove low rating topic reply
    if (topicReplies == null || topicReplies.length == 0) {
      return new TopicReply[0];
    }
    List<TopicReply> filtered = new ArrayList<>();
    for (int i = 0; i < topicReplies.length; i++) {
      TopicReply reply = topicReplies[i];
      if (!reply.getLowRating()) {
        filtered.add(reply);
      }
    }
    // Example: replies A, B and C, with B flagged low rating, return A and C in that order.
    return filtered.toArray(new TopicReply[filtered.size()]);
  }

  public static final Parcelable.Creator<SearchCommentsLoader> CREATOR = new Parcelable.Creator<SearchCommentsLoader>() {
    @Override
    public SearchCommentsLoader createFromParcel(Parcel source) {
      return new SearchCommentsLoader(source);
    }

    @Override
    public SearchCommentsLoader[] newArray(int size) {
      return new SearchCommentsLoader[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(keyword);
  }
}
