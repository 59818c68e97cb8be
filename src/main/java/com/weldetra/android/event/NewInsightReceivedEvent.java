package com.weldetra.android.event;

/**
 * Says new insights arrived; insightJson holds them as one JSON array string, or null when none
 * came with the event.
 */
public class NewInsightReceivedEvent {
  public String insightJson;
}
