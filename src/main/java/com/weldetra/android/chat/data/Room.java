/*
 * Holds a chat room record: timestamps, a status and a map keyed by participant uid.
 * getTargetUserId() picks the participant other than the signed-in user.
 */
package com.weldetra.android.chat.data;

import com.weldetra.android.chat.AuthenticationHandler;
import com.weldetra.android.prime.data.UnStripable;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.PropertyName;

import java.io.Serializable;
import java.util.HashMap;

@IgnoreExtraProperties
public class Room extends UnStripable implements Serializable {
  @PropertyName("time_created")
  public long timeCreated;
  @PropertyName("time_modified")
  public long timeModified;
  public HashMap<String, Boolean> users;
  public long status;
  private String entityId;

  public Room() { /* Firebase */ }

  public Room(String entityId) {
    this.entityId = entityId;
  }

  public String getEntityId() {
    return entityId;
  }

  public long getStatus() {
    return status;
  }

  public void setEntityId(String entityId) {
    this.entityId = entityId;
  }

  public void setStatus(long status) {
    this.status = status;
  }

  public void setUsers(HashMap<String, Boolean> users) {
    this.users = users;
  }

  /**
   * Requires users to be non-null. For users {a, b} with current uid a, it returns b. It returns
   * "" when the map is empty or holds only the current uid. With three or more users, HashMap
   * order decides which other uid comes back.
   */
  public String getTargetUserId() {
    String currentUid = AuthenticationHandler.getCurrentUid();
    for (String uid : users.keySet()) {
      if (!uid.equals(currentUid)) return uid;
    }
    return "";
  }
}
