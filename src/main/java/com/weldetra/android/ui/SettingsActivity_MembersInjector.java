/*
 * Fills five fields of an existing SettingsActivity (userService, periodManager, userManager,
 * dbModel and glowAccounts), asking each stored provider for one value per injectMembers call.
 * create forwards its arguments unchanged to the private constructor.
 */
package com.weldetra.android.ui;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector
  implements MembersInjector<SettingsActivity>
{
  private final Provider<DbModel> dbModelProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<PeriodManager> periodManagerProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<UserService> userServiceProvider;

  /**
   * Parameters come in the order userService, periodManager, userManager, dbModel, glowAccounts,
   * unlike the field declarations; callers of create must pass them in this order, though the five
   * distinct types make a mix-up a compile error.
   */
  private SettingsActivity_MembersInjector(Provider<UserService> paramProvider, Provider<PeriodManager> paramProvider1, Provider<UserManager> paramProvider2, Provider<DbModel> paramProvider3, Provider<GlowAccounts> paramProvider4)
  {
    // Asserts only act when assertions are enabled; otherwise a null provider is stored and throws
    // at its get() during injection.
    assert paramProvider != null;
    this.userServiceProvider = paramProvider;
    assert paramProvider1 != null;
    this.periodManagerProvider = paramProvider1;
    assert paramProvider2 != null;
    this.userManagerProvider = paramProvider2;
    assert paramProvider3 != null;
    this.dbModelProvider = paramProvider3;
    assert paramProvider4 != null;
    this.glowAccountsProvider = paramProvider4;
  }

  public static MembersInjector<SettingsActivity> create(Provider<UserService> paramProvider, Provider<PeriodManager> paramProvider1, Provider<UserManager> paramProvider2, Provider<DbModel> paramProvider3, Provider<GlowAccounts> paramProvider4)
  {
    return new SettingsActivity_MembersInjector(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
  }

  public final void injectMembers(SettingsActivity paramSettingsActivity)
  {
    // Rejects a null activity before any provider is asked, then resolves the providers in
    // parameter order.
    if (paramSettingsActivity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    paramSettingsActivity.userService = this.userServiceProvider.get();
    paramSettingsActivity.periodManager = this.periodManagerProvider.get();
    paramSettingsActivity.userManager = this.userManagerProvider.get();
    paramSettingsActivity.dbModel = this.dbModelProvider.get();
    paramSettingsActivity.glowAccounts = this.glowAccountsProvider.get();
  }
}
