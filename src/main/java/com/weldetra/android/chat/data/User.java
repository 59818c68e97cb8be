/*
 * Holds a chat user's profile in Firebase: first and full name, profile image and a raw uid
 * string. entityId is the node key and is not a stored field. ref() resolves this user's node
 * through FirebasePaths, and serialize() builds the map of profile fields to write there.
 * toReadableMap() exposes the same data to React Native.
 */
package com.weldetra.android.chat.data;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.weldetra.android.chat.FirebasePaths;
import com.weldetra.android.prime.data.UnStripable;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.PropertyName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class User extends UnStripable implements Serializable {
  private String entityId;
  @PropertyName("raw_uid")
  public String rawUid;
  @PropertyName("first_name")
  public String firstName;
  @PropertyName("full_name")
  public String fullName;
  @PropertyName("profile_image")
  public String profileImage;

  public User() { /* Firebase */ }

  public User(String entityId) {
    this.entityId = entityId;
  }

  /**
   * Only the uid is taken from the signed-in Firebase user; the name and image fields stay null.
   */
  public User(FirebaseUser firebaseUser) {
    this.entityId = firebaseUser.getUid();
  }

  public String getEntityId() {
    return entityId;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getFullName() {
    return fullName;
  }

  public String getProfileImage() {
    return profileImage;
  }

  /**
   * A missing raw_uid comes back as "" so callers never get null.
   */
  public String getRawUid() {
    return rawUid == null ? "" : rawUid;
  }

  /**
   * Parses rawUid as a decimal long. For example, "42" gives 42, while "4x", a value above
   * Long.MAX_VALUE, null and "" all give 0. As a result, 0 cannot be told apart from a missing or
   * bad value.
   */
  public long getRawUidLong() {
    if (!TextUtils.isEmpty(rawUid)) {
      try {
        return Long.parseLong(rawUid);
      } catch (NumberFormatException e) {
        return 0;
      }
    }
    return 0;
  }

  public DatabaseReference ref() {
    return FirebasePaths.getUserRef(entityId);
  }

  /**
   * Only the three display fields go in; raw_uid and entityId are never part of this map. Null
   * fields are still put as entries.
   */
  public Map<String, Object> serialize() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("first_name", firstName);
    map.put("full_name", fullName);
    map.put("profile_image", profileImage);
    return map;
  }

  public void setEntityId(String entityId) {
    this.entityId = entityId;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  public void setProfileImage(String profileImage) {
    this.profileImage = profileImage;
  }

  public void setRawUid(String rawUid) {
    this.rawUid = rawUid;
  }

  /**
   * Unlike getRawUid(), rawUid is passed through as is here, so JavaScript may receive null under
   * "rawUID".
   */
  public ReadableMap toReadableMap() {
    WritableMap map = Arguments.createMap();
    map.putString("firebaseId", entityId);
    map.putString("rawUID", rawUid);
    map.putString("firstName", firstName);
    map.putString("fullName", fullName);
    map.putString("profileImage", profileImage);
    return map;
  }

  @Override
  public String toString() {
    return "User{" +
        "entityId='" + entityId + '\'' +
        ", firstName='" + firstName + '\'' +
        ", fullName='" + fullName + '\'' +
        ", profileImage='" + profileImage + '\'' +
        ", rawUid='" + rawUid + '\'' +
        '}';
  }
}
