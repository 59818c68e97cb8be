/*
 * Wraps the default greenrobot EventBus behind a lazily created instance shared across the
 * process. post, register and unregister pass straight through to that bus.
 */
package com.weldetra.android.prime.base;

import android.content.Context;

import de.greenrobot.event.EventBus;

public class Train {

  private static Train instance;

  private EventBus eventBus;

  private Train() {
    eventBus = EventBus.getDefault();
  }

  public static Train from(Context context) {
    // Casts the application context, so this throws ClassCastException unless the application is
    // an InjectionApplication. It returns null if called before the application's onCreate sets
    // train.
    return ((InjectionApplication)context.getApplicationContext()).train;
  }

  public static synchronized Train getInstance() {
    if (instance == null) {
      instance = new Train();
    }
    return instance;
  }

  public final void post(Object event) {
    eventBus.post(event);
  }

  public final void register(Object subscriber) {
    eventBus.register(subscriber);
  }

  public final void unregister(Object subscriber) {
    eventBus.unregister(subscriber);
  }

}
