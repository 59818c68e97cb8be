// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth, not served by the registry here): a signed-in Firebase user.
package com.google.firebase.auth;

public abstract class FirebaseUser {
  public abstract String getUid();
}
