/*
 * Event carrying the id of a group, set at construction.
 */
package com.weldetra.android.prime.community.event;

public class OnLeaveGroupEvent {
  public int groupId;

  public OnLeaveGroupEvent(int groupId) {
    this.groupId = groupId;
  }
}
