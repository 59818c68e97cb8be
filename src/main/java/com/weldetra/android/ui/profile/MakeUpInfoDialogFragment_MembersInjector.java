/*
 * Fills the dbModel, statusChangeManager and periodManager fields of MakeUpInfoDialogFragment from
 * Dagger providers. create is the only way to build this injector, since the constructor is
 * private. injectMembers calls get on each provider every time it runs, so whether fragments share
 * instances depends on each provider's binding.
 */
package com.weldetra.android.ui.profile;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.StatusChangeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MakeUpInfoDialogFragment_MembersInjector implements MembersInjector<MakeUpInfoDialogFragment> {
  private final Provider<DbModel> dbModelProvider;
  private final Provider<StatusChangeManager> statusChangeManagerProvider;
  private final Provider<PeriodManager> periodManagerProvider;

  private MakeUpInfoDialogFragment_MembersInjector(Provider<DbModel> dbModelProvider, Provider<StatusChangeManager> statusChangeManagerProvider, Provider<PeriodManager> periodManagerProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, inside injectMembers.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert statusChangeManagerProvider != null;
    this.statusChangeManagerProvider = statusChangeManagerProvider;
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
  }

  @Override
  public final void injectMembers(MakeUpInfoDialogFragment instance) {  
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dbModel = dbModelProvider.get();
    instance.statusChangeManager = statusChangeManagerProvider.get();
    instance.periodManager = periodManagerProvider.get();
  }

  public static MembersInjector<MakeUpInfoDialogFragment> create(Provider<DbModel> dbModelProvider, Provider<StatusChangeManager> statusChangeManagerProvider, Provider<PeriodManager> periodManagerProvider) {  
      return new MakeUpInfoDialogFragment_MembersInjector(dbModelProvider, statusChangeManagerProvider, periodManagerProvider);
  }
}
