package com.weldetra.android.trion.utils;

import javax.inject.Provider;

/**
 * A Provider that builds a new NotificationHelper on each get call; INSTANCE is a shared provider,
 * not a shared helper.
 */
public final class NotificationHelper_Factory implements Provider {
  public static final NotificationHelper_Factory INSTANCE = new NotificationHelper_Factory();

  @Override
  public final Object get() {
    return new NotificationHelper();
  }
}
