// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served by the registry here): no Firebase Auth service is reachable, so no
// user is ever signed in and every sign-in fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
  private static FirebaseAuth instance;

  private FirebaseAuth() {
  }

  public static synchronized FirebaseAuth getInstance() {
    if (instance == null) {
      instance = new FirebaseAuth();
    }
    return instance;
  }

  public FirebaseUser getCurrentUser() {
    return null;
  }

  public Task<AuthResult> signInWithCustomToken(String token) {
    return Tasks.forException(new FirebaseException("Firebase Auth is not available: not signed in"));
  }

  public void signOut() {
  }
}
