/*
 * Fills the six injected fields of StatusChangeActivity, among them periodManager,
 * statusChangeManager and resourceUtil, from Dagger providers. create hands the providers to the
 * private constructor. injectMembers then reads each provider once per call and writes the value
 * into the matching field of the activity, so those fields must stay visible within this package.
 */
package com.weldetra.android.ui.profile;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.StatusChangeManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatusChangeActivity_MembersInjector implements MembersInjector<StatusChangeActivity> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<DbModel> dbModelProvider;
  private final Provider<StatusChangeManager> statusChangeManagerProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;

  private StatusChangeActivity_MembersInjector(Provider<UserManager> userManagerProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<PeriodManager> periodManagerProvider, Provider<DbModel> dbModelProvider, Provider<StatusChangeManager> statusChangeManagerProvider, Provider<ResourceUtil> resourceUtilProvider) {  
    // These asserts take effect only when assertions are enabled; otherwise nothing here rejects a
    // null provider.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert statusChangeManagerProvider != null;
    this.statusChangeManagerProvider = statusChangeManagerProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public final void injectMembers(StatusChangeActivity instance) {  
    // A null activity is refused with NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow field order; a provider that throws leaves the earlier fields set and the
    // later ones unchanged.
    instance.userManager = userManagerProvider.get();
    instance.glowAccounts = glowAccountsProvider.get();
    instance.periodManager = periodManagerProvider.get();
    instance.dbModel = dbModelProvider.get();
    instance.statusChangeManager = statusChangeManagerProvider.get();
    instance.resourceUtil = resourceUtilProvider.get();
  }

  public static MembersInjector<StatusChangeActivity> create(Provider<UserManager> userManagerProvider, Provider<GlowAccounts> glowAccountsProvider, Provider<PeriodManager> periodManagerProvider, Provider<DbModel> dbModelProvider, Provider<StatusChangeManager> statusChangeManagerProvider, Provider<ResourceUtil> resourceUtilProvider) {  
      return new StatusChangeActivity_MembersInjector(userManagerProvider, glowAccountsProvider, periodManagerProvider, dbModelProvider, statusChangeManagerProvider, resourceUtilProvider);
  }
}
