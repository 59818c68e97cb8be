// Stand-in for firebase-database's com.google.firebase.database.android.AndroidAppCheckTokenProvider
// (firebase-database is not served; the app reads it by shortened names): holds the App Check provider once it
// is available.
package com.google.firebase.database.android;

import com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider;
import java.util.concurrent.atomic.AtomicReference;

public class AndroidAppCheckTokenProvider {
  /** The provider, once available (shortened name, as the app reads it). */
  public final AtomicReference<InternalAppCheckTokenProvider> b = new AtomicReference<>(null);
}
