/*
 * Fills the userManager, glowAccounts and userService fields of an existing ResetPasswordActivity,
 * getting one value from each stored provider per injectMembers call; create is the only way to
 * build the injector.
 */
package com.weldetra.android.ui;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector
  implements MembersInjector<ResetPasswordActivity>
{
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<UserService> userServiceProvider;

  /**
   * Parameter order is userManager, glowAccounts, userService; the three types differ, so swapped
   * arguments fail to compile. The asserts only check for null when assertions are enabled.
   */
  private ResetPasswordActivity_MembersInjector(Provider<UserManager> paramProvider, Provider<GlowAccounts> paramProvider1, Provider<UserService> paramProvider2)
  {
    assert paramProvider != null;
    this.userManagerProvider = paramProvider;
    assert paramProvider1 != null;
    this.glowAccountsProvider = paramProvider1;
    assert paramProvider2 != null;
    this.userServiceProvider = paramProvider2;
  }

  public static MembersInjector<ResetPasswordActivity> create(Provider<UserManager> paramProvider, Provider<GlowAccounts> paramProvider1, Provider<UserService> paramProvider2)
  {
    return new ResetPasswordActivity_MembersInjector(paramProvider, paramProvider1, paramProvider2);
  }

  public final void injectMembers(ResetPasswordActivity paramResetPasswordActivity)
  {
    // A null activity is rejected before any provider runs.
    if (paramResetPasswordActivity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    paramResetPasswordActivity.userManager = this.userManagerProvider.get();
    paramResetPasswordActivity.glowAccounts = this.glowAccountsProvider.get();
    paramResetPasswordActivity.userService = this.userServiceProvider.get();
  }
}
