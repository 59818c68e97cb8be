// Stand-in for com.google.firebase.database.Query (firebase-database, not served by the registry here): no database server is reachable,
// so every listener is told at once that the read was cancelled (DatabaseError.UNAVAILABLE).
package com.google.firebase.database;

public class Query {
  public ValueEventListener addValueEventListener(ValueEventListener listener) {
    listener.onCancelled(DatabaseError.fromCode(DatabaseError.UNAVAILABLE));
    return listener;
  }

  public void addListenerForSingleValueEvent(ValueEventListener listener) {
    listener.onCancelled(DatabaseError.fromCode(DatabaseError.UNAVAILABLE));
  }

  public ChildEventListener addChildEventListener(ChildEventListener listener) {
    listener.onCancelled(DatabaseError.fromCode(DatabaseError.UNAVAILABLE));
    return listener;
  }

  public void removeEventListener(ValueEventListener listener) {
  }

  public void removeEventListener(ChildEventListener listener) {
  }
}
