package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.TopicReply;
import com.google.gson.annotations.SerializedName;

/**
 * The reply a link points to; null when the response omits it.
 */
public class LinkingReplyResponse extends JsonResponse {
  @SerializedName("reply") private TopicReply reply;

  public TopicReply getReply() {
    return reply;
  }
}
