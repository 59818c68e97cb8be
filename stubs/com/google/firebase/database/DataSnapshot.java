// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database, not served by the registry here): the stand-in database
// never delivers data, so no snapshot is ever built; callers' code compiles against these members.
package com.google.firebase.database;

import java.util.Collections;

public class DataSnapshot {
  private final DatabaseReference ref;

  DataSnapshot(DatabaseReference ref) {
    this.ref = ref;
  }

  public String getKey() {
    return ref.getKey();
  }

  public DatabaseReference getRef() {
    return ref;
  }

  public boolean exists() {
    return false;
  }

  public Object getValue() {
    return null;
  }

  public <T> T getValue(Class<T> valueType) {
    return null;
  }

  public Iterable<DataSnapshot> getChildren() {
    return Collections.emptyList();
  }

  public long getChildrenCount() {
    return 0;
  }
}
