/*
 * Supplies the PeriodManager singleton to the injection graph. Instead of constructing an object,
 * get() runs the members injector on PeriodManager.INSTANCE and returns that same instance.
 */
package com.weldetra.android.model;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeriodManager_Factory implements Factory {
  private final MembersInjector<PeriodManager> membersInjector;

  private final Provider<Context> contextProvider;

  /**
   * PeriodManager is an app-wide singleton object: field injection runs on it before it is
   * returned.
   */
  @Override public final Object get() {
    // Injection repeats on every get(), so each call reassigns the singleton's injected fields
    // with the providers' current values.
    membersInjector.injectMembers(PeriodManager.INSTANCE);
    return PeriodManager.INSTANCE;
  }

  private PeriodManager_Factory(
      MembersInjector<PeriodManager> membersInjector, 
      Provider<Context> contextProvider) {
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
