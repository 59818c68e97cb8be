// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database, not served by the registry here): the entry point;
// its references reach no server (see DatabaseReference).
package com.google.firebase.database;

public class FirebaseDatabase {
  private static FirebaseDatabase instance;

  private FirebaseDatabase() {
  }

  public static synchronized FirebaseDatabase getInstance() {
    if (instance == null) {
      instance = new FirebaseDatabase();
    }
    return instance;
  }

  public DatabaseReference getReference() {
    return new DatabaseReference("");
  }

  public DatabaseReference getReference(String path) {
    return new DatabaseReference(path);
  }

  /** url is the database host followed by the path, e.g. https://host/a/b gives the reference a/b. */
  public DatabaseReference getReferenceFromUrl(String url) {
    String path = url.replaceFirst("^[a-z]+://[^/]*/?", "");
    return new DatabaseReference(path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
  }

  public void setPersistenceEnabled(boolean enabled) {
  }
}
