/*
 * Fills the two injectable fields of a GlowApplication from providers given at construction.
 * create builds the injector, and injectMembers then takes one value from each provider and
 * assigns it straight to the instance's fields, so those fields must stay assignable from this
 * package.
 */
package com.weldetra.android.base;

import com.weldetra.android.di.SwerveComponentImpl;
import com.weldetra.android.log.LoggerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlowApplication_MembersInjector implements MembersInjector<GlowApplication> {
  private final Provider<LoggerManager> loggerManagerProvider;
  private final Provider<SwerveComponentImpl> swerveComponentProvider;

  @Override
  public final void injectMembers(GlowApplication instance) {
    // The null check comes first, so no provider is queried when there is no target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loggerManager = loggerManagerProvider.get();
    instance.swerveComponent = swerveComponentProvider.get();
  }

  private GlowApplication_MembersInjector(
      Provider<LoggerManager> loggerManagerProvider,
      Provider<SwerveComponentImpl> swerveComponentProvider) {  
    // Asserts run only when assertions are enabled; otherwise a null provider shows up later as a
    // NullPointerException inside injectMembers.
    assert loggerManagerProvider != null;
    this.loggerManagerProvider = loggerManagerProvider;  
    assert swerveComponentProvider != null;
    this.swerveComponentProvider = swerveComponentProvider;
  }

  public static MembersInjector<GlowApplication> create(
      Provider<LoggerManager> loggerManagerProvider,
      Provider<SwerveComponentImpl> swerveComponentProvider) {  
    return new GlowApplication_MembersInjector(loggerManagerProvider, swerveComponentProvider);
  }
}
