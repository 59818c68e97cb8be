// Stand-in for com.layer.sdk.messaging.Conversation (the Layer messaging SDK, not served by any registry): a conversation among participants.
package com.layer.sdk.messaging;

import java.util.Set;

public class Conversation {

  /** The properties a query predicate can test. */
  public enum Property {
    PARTICIPANT_COUNT
  }

  private final Set<String> participants;
  private final Message lastMessage;
  private final int totalUnreadMessageCount;

  public Conversation(Set<String> participants, Message lastMessage, int totalUnreadMessageCount) {
    this.participants = participants;
    this.lastMessage = lastMessage;
    this.totalUnreadMessageCount = totalUnreadMessageCount;
  }

  public Set<String> getParticipants() {
    return participants;
  }

  public Message getLastMessage() {
    return lastMessage;
  }

  public int getTotalUnreadMessageCount() {
    return totalUnreadMessageCount;
  }
}
