// Stand-in for com.layer.sdk.messaging.Message (the Layer messaging SDK, not served by any registry): a sent message and its parts.
package com.layer.sdk.messaging;

import android.net.Uri;

import java.util.Date;
import java.util.List;

public class Message {
  private final Uri id;
  private final Date sentAt;
  private final List<MessagePart> messageParts;

  public Message(Uri id, Date sentAt, List<MessagePart> messageParts) {
    this.id = id;
    this.sentAt = sentAt;
    this.messageParts = messageParts;
  }

  public Uri getId() {
    return id;
  }

  public Date getSentAt() {
    return sentAt;
  }

  public List<MessagePart> getMessageParts() {
    return messageParts;
  }
}
