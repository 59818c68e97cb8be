/*
 * Holds one user's view of a chat with another user as stored in Firebase: the room id, unread
 * count, a numeric status, a hidden flag, the last message and timestamps. Firebase fills the
 * public fields by their property names. toReadableMap() flattens the record for React Native and
 * nests the last message's own map.
 */
package com.weldetra.android.chat.data;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.weldetra.android.prime.data.UnStripable;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.PropertyName;

import java.io.Serializable;

@IgnoreExtraProperties
public class Relation extends UnStripable implements Serializable {
  // status
  public static final int INIT = 0;
  /**
   * These status codes are compared against the long status field. toReadableMap() narrows that
   * field to int.
   */
  public static final int STATUS_REQUEST = 1;
  public static final int STATUS_WAIT_TO_ACCEPT = 2;
  public static final int STATUS_SUCCESS = 3;
  public static final int REQ_REJ_ACTIVE = 4;
  public static final int REQ_REJ_PASSIVE = 5;
  @PropertyName("room_id")
  public String roomId;
  /**
   * Both unread and status are long, but they cross the bridge as int. A value of 2^31 would wrap
   * to -2147483648.
   */
  public long unread;
  public long status;
  public boolean hidden;
  @PropertyName("last_message")
  public Message lastMessage;
  @PropertyName("time_created")
  public long timeCreated;
  @PropertyName("time_modified")
  public long timeModified;
  @PropertyName("time_removed")
  public long timeRemoved;
  public String targetUserId;

  /**
   * The target user id goes out twice, under "firebaseID" and "uid". "lastMessage" appears only
   * when one is set. The three times are sent as doubles.
   */
  public ReadableMap toReadableMap() {
    WritableMap map = Arguments.createMap();
    map.putString("firebaseID", targetUserId);
    map.putString("roomID", roomId);
    map.putInt("unread", (int) unread);
    map.putInt("status", (int) status);
    map.putBoolean("hidden", hidden);
    if (lastMessage != null) map.putMap("lastMessage", lastMessage.toReadableMap());
    map.putDouble("timeCreated", timeCreated);
    map.putDouble("timeModified", timeModified);
    map.putDouble("timeRemoved", timeRemoved);
    map.putString("uid", targetUserId);
    return map;
  }

  @Override
  public String toString() {
    return "Relation{" +
        "roomId='" + roomId + '\'' +
        ", unread=" + unread +
        ", status=" + status +
        ", hidden=" + hidden +
        ", lastMessage=" + lastMessage +
        ", timeCreated=" + timeCreated +
        ", timeModified=" + timeModified +
        ", timeRemoved=" + timeRemoved +
        ", targetUserId='" + targetUserId + '\'' +
        '}';
  }

  public Message getLastMessage() {
    return lastMessage;
  }

  public String getRoomId() {
    return roomId;
  }

  public long getStatus() {
    return status;
  }

  public String getTargetUserId() {
    return targetUserId;
  }

  public long getTimeCreated() {
    return timeCreated;
  }

  public long getTimeModified() {
    return timeModified;
  }

  public long getTimeRemoved() {
    return timeRemoved;
  }

  public long getUnread() {
    return unread;
  }

  public boolean isHidden() {
    return hidden;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  public void setLastMessage(Message lastMessage) {
    this.lastMessage = lastMessage;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setStatus(long status) {
    this.status = status;
  }

  public void setTargetUserId(String targetUserId) {
    this.targetUserId = targetUserId;
  }

  public void setTimeCreated(long timeCreated) {
    this.timeCreated = timeCreated;
  }

  public void setTimeModified(long timeModified) {
    this.timeModified = timeModified;
  }

  public void setTimeRemoved(long timeRemoved) {
    this.timeRemoved = timeRemoved;
  }

  public void setUnread(long unread) {
    this.unread = unread;
  }
}
