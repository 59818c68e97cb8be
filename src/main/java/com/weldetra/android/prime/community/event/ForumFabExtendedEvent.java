/*
 * Event carrying a state and a version, built through createDefault with state zero.
 */
package com.weldetra.android.prime.community.event;

public class ForumFabExtendedEvent {
  private int state;
  private int version;

  public static ForumFabExtendedEvent createDefault() {
    ForumFabExtendedEvent event = new ForumFabExtendedEvent();
    event.state = 0;
    event.version = -436536582;
    return event;
  }
}
