/*
 * An injector that holds three providers and, each time injectMembers runs, puts one get() result
 * from each provider into the matching activity field. The static create method is the only way to
 * build one, and it passes its arguments straight to the private constructor.
 */
package com.weldetra.android.ui.welcome;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets userService, userManager and glowAccounts on an existing WelcomeAActivity.
 */
public final class WelcomeAActivity_MembersInjector
  implements MembersInjector<WelcomeAActivity>
{
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<UserService> userServiceProvider;

  /**
   * Parameter order follows userService, userManager, glowAccounts; create forwards them in that
   * same order.
   */
  private WelcomeAActivity_MembersInjector(Provider<UserService> paramProvider, Provider<UserManager> paramProvider1, Provider<GlowAccounts> paramProvider2)
  {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // throws NullPointerException when injectMembers calls it.
    assert paramProvider != null;
    this.userServiceProvider = paramProvider;
    assert paramProvider1 != null;
    this.userManagerProvider = paramProvider1;
    assert paramProvider2 != null;
    this.glowAccountsProvider = paramProvider2;
  }

  public static MembersInjector<WelcomeAActivity> create(Provider<UserService> paramProvider, Provider<UserManager> paramProvider1, Provider<GlowAccounts> paramProvider2)
  {
    return new WelcomeAActivity_MembersInjector(paramProvider, paramProvider1, paramProvider2);
  }

  /**
   * Refuses null first; after that each field gets whatever its provider returns.
   */
  public final void injectMembers(WelcomeAActivity paramWelcomeAActivity)
  {
    if (paramWelcomeAActivity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Each provider is called once per injectMembers call, in the order userService, userManager,
    // glowAccounts.
    paramWelcomeAActivity.userService = this.userServiceProvider.get();
    paramWelcomeAActivity.userManager = this.userManagerProvider.get();
    paramWelcomeAActivity.glowAccounts = this.glowAccountsProvider.get();
  }
}
