/*
 * Hands out coil's GlobalLifecycle singleton through one shared LifecycleOwner instance, for
 * callers that require an owner rather than a Lifecycle.
 */
package app.coil.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.request.GlobalLifecycle;

public final class GlobalLifecycleOwner implements LifecycleOwner {

  public static final GlobalLifecycleOwner instance = new GlobalLifecycleOwner();

  @Override
  public Lifecycle getLifecycle() {
    return GlobalLifecycle.INSTANCE;
  }
}
