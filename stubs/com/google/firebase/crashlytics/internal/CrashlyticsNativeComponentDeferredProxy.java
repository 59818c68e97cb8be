// Stand-in for firebase-crashlytics' com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
// (firebase-crashlytics is not served; the app reads it by shortened names): holds the NDK component once it is
// available.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {
  /** The component, once provided (shortened name, as the app reads it). */
  public final AtomicReference<CrashlyticsNativeComponent> b = new AtomicReference<>(null);
}
