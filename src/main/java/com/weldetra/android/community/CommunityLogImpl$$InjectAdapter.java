/*
 * Builds CommunityLogImpl for the injector through its constructor, after attach resolves the
 * analytics Tracker binding it needs. This is the binding the CommunityLog provides adapter
 * requests by key. A CommunityLog request therefore flows through here and ends at a Tracker.
 */
package com.weldetra.android.community;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class CommunityLogImpl$$InjectAdapter extends Binding<CommunityLogImpl> implements Provider<CommunityLogImpl> {
  private Binding<Tracker> trackerBinding;

  public CommunityLogImpl$$InjectAdapter() {
    super("com.weldetra.android.community.CommunityLogImpl", "members/com.weldetra.android.community.CommunityLogImpl", false, CommunityLogImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerBinding = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", CommunityLogImpl.class, getClass().getClassLoader());
  }

  @Override
  public CommunityLogImpl get() {
    // Each call constructs a new CommunityLogImpl around whatever Tracker the linked binding
    // returns.
    return new CommunityLogImpl(trackerBinding.get());
  }
}
