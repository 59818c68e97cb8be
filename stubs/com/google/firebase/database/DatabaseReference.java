// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, not served by the registry here): a path in the
// database; no server is reachable, so every write completes with DatabaseError.DISCONNECTED.
package com.google.firebase.database;

import java.util.Map;
import java.util.UUID;

public class DatabaseReference extends Query {
  public interface CompletionListener {
    void onComplete(DatabaseError error, DatabaseReference ref);
  }

  private final String path;

  DatabaseReference(String path) {
    this.path = path;
  }

  public DatabaseReference child(String pathString) {
    return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
  }

  /**
   * Keys from push are random UUIDs in this stub, unlike Firebase's time-ordered push ids, so
   * sibling keys do not sort by creation order.
   */
  public DatabaseReference push() {
    return child(UUID.randomUUID().toString());
  }

  public String getKey() {
    int slash = path.lastIndexOf('/');
    return path.isEmpty() ? null : path.substring(slash + 1);
  }

  public void setValue(Object value) {
  }

  public void setValue(Object value, CompletionListener listener) {
    listener.onComplete(DatabaseError.fromCode(DatabaseError.DISCONNECTED), this);
  }

  public void setValue(Object value, Object priority, CompletionListener listener) {
    listener.onComplete(DatabaseError.fromCode(DatabaseError.DISCONNECTED), this);
  }

  public void updateChildren(Map<String, Object> update, CompletionListener listener) {
    listener.onComplete(DatabaseError.fromCode(DatabaseError.DISCONNECTED), this);
  }

  public void removeValue(CompletionListener listener) {
    listener.onComplete(DatabaseError.fromCode(DatabaseError.DISCONNECTED), this);
  }

  @Override public String toString() {
    return "/" + path;
  }
}
