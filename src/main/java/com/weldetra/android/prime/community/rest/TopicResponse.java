package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.Topic;
import com.google.gson.annotations.SerializedName;

/**
 * One topic, as fetched, created or updated. The topic is null when the response omits it.
 */
public class TopicResponse extends JsonResponse {
  @SerializedName("topic") private Topic topic;

  public Topic getTopic() {
    return topic;
  }
}
