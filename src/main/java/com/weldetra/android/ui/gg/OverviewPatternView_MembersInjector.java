/*
 * Dagger members injector for OverviewPatternView: create wraps a DbModel provider, and each
 * injectMembers call asks that provider for a value and stores it in the view's dbModel field.
 */
package com.weldetra.android.ui.gg;

import com.weldetra.android.db.DbModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverviewPatternView_MembersInjector implements MembersInjector<OverviewPatternView> {
  private final Provider<DbModel> dbModelProvider;

  @Override
  public final void injectMembers(OverviewPatternView instance) {
    // A null target fails before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbModel = dbModelProvider.get();
  }

  private OverviewPatternView_MembersInjector(Provider<DbModel> dbModelProvider) {  
    // The assert only runs when assertions are enabled; otherwise a null provider fails later, at
    // injection.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
  }

  public static MembersInjector<OverviewPatternView> create(Provider<DbModel> dbModelProvider) {  
      return new OverviewPatternView_MembersInjector(dbModelProvider);
  }
}
