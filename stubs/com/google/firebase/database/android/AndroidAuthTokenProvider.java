// Stand-in for firebase-database's com.google.firebase.database.android.AndroidAuthTokenProvider
// (firebase-database is not served; the app reads it by shortened names): holds the auth provider once it is
// available.
package com.google.firebase.database.android;

import com.google.firebase.auth.internal.InternalAuthProvider;
import java.util.concurrent.atomic.AtomicReference;

public class AndroidAuthTokenProvider {
  /** The provider, once available (shortened name, as the app reads it). */
  public final AtomicReference<InternalAuthProvider> b = new AtomicReference<>(null);
}
