/*
 * Makes a new LogStatusManager on each get(). The factory keeps no state, so a single INSTANCE
 * serves every caller.
 */
package com.weldetra.android.model;

import javax.inject.Provider;

public final class LogStatusManager_Factory implements Provider {
  public static final LogStatusManager_Factory INSTANCE = new LogStatusManager_Factory();

  @Override public final Object get() {
    return new LogStatusManager();
  }
}
