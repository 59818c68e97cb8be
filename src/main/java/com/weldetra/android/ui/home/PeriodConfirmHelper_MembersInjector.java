/*
 * Dagger members injector that fills PeriodConfirmHelper's periodManager and dbModel fields.
 * create wraps the two providers, and injectMembers calls get on each provider at every injection.
 */
package com.weldetra.android.ui.home;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.PeriodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link PeriodConfirmHelper}.
 */
@SuppressWarnings("rawtypes")
public final class PeriodConfirmHelper_MembersInjector implements MembersInjector<PeriodConfirmHelper> {
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<DbModel> dbModelProvider;

  private PeriodConfirmHelper_MembersInjector(Provider<PeriodManager> periodManagerProvider, Provider<DbModel> dbModelProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at injectMembers.
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
  }

  @Override
  public void injectMembers(PeriodConfirmHelper instance) {
    // A null instance is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.periodManager = periodManagerProvider.get();
    instance.dbModel = dbModelProvider.get();
  }

  public static MembersInjector<PeriodConfirmHelper> create(Provider<PeriodManager> periodManagerProvider, Provider<DbModel> dbModelProvider) {
    return new PeriodConfirmHelper_MembersInjector(periodManagerProvider, dbModelProvider);
  }
}
