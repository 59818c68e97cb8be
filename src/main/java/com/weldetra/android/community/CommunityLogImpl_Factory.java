/*
 * Dagger factory that makes a CommunityLogImpl from the Tracker supplied by trackerProvider. Each
 * get() asks the provider for a tracker and builds a new instance with new, so nothing is cached
 * here.
 */
package com.weldetra.android.community;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityLogImpl_Factory implements Factory<CommunityLogImpl> {
  private final Provider<Tracker> trackerProvider;

  private CommunityLogImpl_Factory(Provider<Tracker> trackerProvider) {
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public CommunityLogImpl get() {
    return new CommunityLogImpl(trackerProvider.get());
  }

  public static Factory<CommunityLogImpl> create(Provider<Tracker> trackerProvider) {
    return new CommunityLogImpl_Factory(trackerProvider);
  }
}
