/*
 * Supplies DefaultBackgroundImageGetterImpl to Dagger's object graph through the INSTANCE enum
 * constant, which create() returns, so every caller shares one factory.
 */
package com.weldetra.android.community;

import dagger.internal.Factory;

/**
 * Single stateless instance; each get() returns a new DefaultBackgroundImageGetterImpl.
 */
public enum DefaultBackgroundImageGetterImpl_Factory implements Factory<DefaultBackgroundImageGetterImpl> {
  INSTANCE;

  @Override public DefaultBackgroundImageGetterImpl get() {
    return new DefaultBackgroundImageGetterImpl();
  }

  public static Factory<DefaultBackgroundImageGetterImpl> create() {
    return INSTANCE;
  }
}
