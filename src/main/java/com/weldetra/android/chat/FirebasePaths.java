package com.weldetra.android.chat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Where the chat data lives in the database: users/<uid>, relations/<uid>/<target uid>,
 * rooms/<room id> and messages/<room id>, all under the chat endpoint that ChatManager sets.
 * Until an endpoint is set the paths hang off the database root.
 */
public class FirebasePaths {
  public static String baseUrl;

  public static DatabaseReference getBaseReference() {
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    return baseUrl == null ? database.getReference() : database.getReferenceFromUrl(baseUrl);
  }

  public static DatabaseReference getUserRef(String uid) {
    return getBaseReference().child("users").child(uid);
  }

  public static DatabaseReference getRelationRef(String uid) {
    return getBaseReference().child("relations").child(uid);
  }

  public static DatabaseReference getRoomRef(String roomId) {
    return getBaseReference().child("rooms").child(roomId);
  }

  public static DatabaseReference getMessagesRef(String roomId) {
    return getBaseReference().child("messages").child(roomId);
  }
}
