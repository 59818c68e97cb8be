package com.weldetra.android.community;

import dagger.internal.Factory;

/**
 * Single stateless instance; each get() returns a new GoogleAppIndexingServiceImpl.
 */
public enum GoogleAppIndexingServiceImpl_Factory implements Factory<GoogleAppIndexingServiceImpl> {
  INSTANCE;

  @Override public GoogleAppIndexingServiceImpl get() {
    return new GoogleAppIndexingServiceImpl();
  }

  public static Factory<GoogleAppIndexingServiceImpl> create() {
    return INSTANCE;
  }
}
