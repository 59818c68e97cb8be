package com.weldetra.android.prime.community.rest;

import com.google.gson.annotations.SerializedName;

/**
 * The id of the welcome topic shown to new community users; 0 when the response omits it.
 */
public class WelcomeTopicIdResponse extends JsonResponse {
  @SerializedName("topic_id") private long topicId;

  public long getTopicId() {
    return topicId;
  }
}
