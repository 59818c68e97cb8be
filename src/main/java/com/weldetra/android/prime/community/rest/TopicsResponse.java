package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.Topic;

/**
 * A page of topics, as for a group, the hot, new, bookmarked or searched topics.
 */
public class TopicsResponse extends BaseListResponse<Topic> {
  public TopicsResponse() {
  }

  public TopicsResponse(Topic[] data) {
    super(data);
  }
}
