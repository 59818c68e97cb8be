// Stand-in for com.google.firebase.database.ChildEventListener (firebase-database, not served by the registry here).
package com.google.firebase.database;

public interface ChildEventListener {
  void onChildAdded(DataSnapshot snapshot, String previousChildName);

  void onChildChanged(DataSnapshot snapshot, String previousChildName);

  void onChildRemoved(DataSnapshot snapshot);

  void onChildMoved(DataSnapshot snapshot, String previousChildName);

  void onCancelled(DatabaseError error);
}
