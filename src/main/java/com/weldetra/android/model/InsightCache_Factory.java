/*
 * A single enum constant acts as the factory; each get() builds a new, empty InsightCache.
 */
package com.weldetra.android.model;

import dagger.internal.Factory;

public enum InsightCache_Factory implements Factory {
  INSTANCE;

  @Override public final Object get() {
    return new InsightCache();
  }

  public static Factory<InsightCache> create() {
    return INSTANCE;
  }
}
