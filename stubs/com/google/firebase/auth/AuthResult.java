// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth, not served by the registry here): the outcome of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
  FirebaseUser getUser();
}
