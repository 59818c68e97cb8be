package com.weldetra.android.model;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PeriodManager_Factory implements Factory {
  private final MembersInjector<PeriodManager> membersInjector;

  private final Provider<Context> contextProvider;

  /**
   * The context is passed to the constructor, then field injection runs on the new PeriodManager
   * before it is returned.
   */
  @Override public final Object get() {
    return MembersInjectors.injectMembers(membersInjector, new PeriodManager(
      contextProvider.get()));
  }

  private PeriodManager_Factory(
      MembersInjector<PeriodManager> membersInjector, 
      Provider<Context> contextProvider) {
    // Asserts are active only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<PeriodManager> create(
      MembersInjector<PeriodManager> membersInjector, 
      Provider<Context> contextProvider) {  
    return new PeriodManager_Factory(membersInjector, contextProvider);
  }
}
