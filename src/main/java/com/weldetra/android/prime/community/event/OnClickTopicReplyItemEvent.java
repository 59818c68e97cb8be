/*
 * Event pairing a clicked topic reply with its list position, both set by the constructor.
 */
package com.weldetra.android.prime.community.event;

import com.weldetra.android.prime.community.bean.TopicReply;

public class OnClickTopicReplyItemEvent {
  public TopicReply reply;
  public int position;

  public OnClickTopicReplyItemEvent(TopicReply reply, int position) {
    this.reply = reply;
    this.position = position;
  }
}
