// Stand-in for com.google.firebase.database.DatabaseError (firebase-database, not served by the registry here): why a read or write failed.
package com.google.firebase.database;

public class DatabaseError {
  public static final int DISCONNECTED = -4;
  public static final int UNAVAILABLE = -10;

  private final int code;
  private final String message;

  private DatabaseError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public static DatabaseError fromCode(int code) {
    return new DatabaseError(code, code == UNAVAILABLE ? "The service is unavailable" : "Disconnected");
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public DatabaseException toException() {
    return new DatabaseException("Firebase Database error: " + message);
  }
}
