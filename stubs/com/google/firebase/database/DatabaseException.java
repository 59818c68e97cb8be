// Stand-in for com.google.firebase.database.DatabaseException (firebase-database, not served by the registry here).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
  public DatabaseException(String message) {
    super(message);
  }
}
