// Stand-in for com.google.firebase.database.ServerValue (firebase-database, not served by the registry here): placeholders the server fills in.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
  public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
