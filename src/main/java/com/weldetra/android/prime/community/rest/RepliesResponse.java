package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.TopicReply;

/**
 * A page of replies, as for a topic or a keyword search.
 */
public class RepliesResponse extends BaseListResponse<TopicReply> {
  public RepliesResponse() {
  }

  public RepliesResponse(TopicReply[] data) {
    super(data);
  }

  /**
   * The same array as getData(); null when the JSON has no data field.
   */
  public TopicReply[] getReplies() {
    return getData();
  }
}
