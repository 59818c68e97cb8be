/*
 * Event pairing a clicked topic with its position, both set by the constructor.
 */
package com.weldetra.android.prime.community.event;

import com.weldetra.android.prime.community.bean.Topic;

public class OnClickTopicItemEvent {
  public OnClickTopicItemEvent(Topic topic, int position) {
    this.topic = topic;
    this.position = position;
  }

  public Topic topic;
  public int position;
}
