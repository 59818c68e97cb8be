/*
 * Wraps the default EventBus as a lazily created process-wide singleton and forwards post,
 * register and unregister to it. getInstance is synchronized so concurrent first calls still
 * create one instance; get instead reads the copy BaseApplication stored, so the application must
 * extend BaseApplication or the cast fails.
 */
package com.weldetra.android.trion.base;

import android.content.Context;

import de.greenrobot.event.EventBus;

public class Train
{
  public static Train instance;
  public EventBus eventBus = EventBus.getDefault();

  private Train()
  {
  }

  public static Train get(Context context)
  {
    return ((BaseApplication)context.getApplicationContext()).train;
  }

  public static synchronized Train getInstance()
  {
    if (instance == null)
      instance = new Train();
    return instance;
  }

  public final boolean isRegistered(Object subscriber)
  {
    // Locks the bus while asking it whether the subscriber is registered.
    synchronized (this.eventBus)
    {
      return this.eventBus.isRegistered(subscriber);
    }
  }

  public final void post(Object event)
  {
    this.eventBus.post(event);
  }

  public final void register(Object subscriber)
  {
    this.eventBus.register(subscriber);
  }

  public final void unregister(Object subscriber)
  {
    this.eventBus.unregister(subscriber);
  }
}
