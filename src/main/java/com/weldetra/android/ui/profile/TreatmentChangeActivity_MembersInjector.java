/*
 * Fills the periodManager, userManager, glowAccounts and dbModel fields of TreatmentChangeActivity
 * from Dagger providers. create is the entry point because the constructor is private.
 * injectMembers reads every provider on each call and assigns the results directly to the
 * activity's fields.
 */
package com.weldetra.android.ui.profile;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatmentChangeActivity_MembersInjector implements MembersInjector<TreatmentChangeActivity> {
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<DbModel> dbModelProvider;

  private TreatmentChangeActivity_MembersInjector(Provider<PeriodManager> periodManagerProvider, Provider<UserManager> userManagerProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<DbModel> dbModelProvider) {  
    // The asserts apply only when assertions are enabled; with them off, a null provider fails at
    // the first injectMembers call.
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
  }

  @Override
  public final void injectMembers(TreatmentChangeActivity instance) {  
    // A null target is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, so a provider that throws leaves the earlier ones
    // set and the later ones as they were.
    instance.periodManager = periodManagerProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.glowAccounts = glowAccountsProvider.get();
    instance.dbModel = dbModelProvider.get();
  }

  public static MembersInjector<TreatmentChangeActivity> create(Provider<PeriodManager> periodManagerProvider, Provider<UserManager> userManagerProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<DbModel> dbModelProvider) {  
      return new TreatmentChangeActivity_MembersInjector(periodManagerProvider, userManagerProvider, glowAccountsProvider, dbModelProvider);
  }
}
