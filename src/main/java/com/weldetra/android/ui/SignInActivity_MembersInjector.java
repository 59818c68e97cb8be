/*
 * Fills four fields of an existing SignInActivity, two of them from separate UserService
 * providers, asking each provider for one value per injectMembers call.
 */
package com.weldetra.android.ui;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets userService, userManager, glowAccounts and userService2 on an existing SignInActivity.
 */
public final class SignInActivity_MembersInjector
  implements MembersInjector<SignInActivity>
{
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<UserService> userServiceProvider;
  /**
   * Holds the same type as userServiceProvider, so only argument position tells the two apart.
   */
  private final Provider<UserService> userService2Provider;

  /**
   * Parameter order follows userService, userManager, glowAccounts, userService2; create forwards
   * them in that same order.
   */
  private SignInActivity_MembersInjector(Provider<UserService> paramProvider, Provider<UserManager> paramProvider1, Provider<GlowAccounts> paramProvider2, Provider<UserService> paramProvider3)
  {
    // These asserts run only with assertions enabled; a null provider otherwise surfaces as a
    // NullPointerException in injectMembers.
    assert paramProvider != null;
    this.userServiceProvider = paramProvider;
    assert paramProvider1 != null;
    this.userManagerProvider = paramProvider1;
    assert paramProvider2 != null;
    this.glowAccountsProvider = paramProvider2;
    assert paramProvider3 != null;
    this.userService2Provider = paramProvider3;
  }

  /**
   * The first and fourth parameters share the type Provider<UserService>; passing them in swapped
   * order compiles and silently sets userService and userService2 the wrong way round.
   */
  public static MembersInjector<SignInActivity> create(Provider<UserService> paramProvider, Provider<UserManager> paramProvider1, Provider<GlowAccounts> paramProvider2, Provider<UserService> paramProvider3)
  {
    return new SignInActivity_MembersInjector(paramProvider, paramProvider1, paramProvider2, paramProvider3);
  }

  public final void injectMembers(SignInActivity paramSignInActivity)
  {
    // A null activity is rejected before any provider is asked.
    if (paramSignInActivity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    paramSignInActivity.userService = this.userServiceProvider.get();
    paramSignInActivity.userManager = this.userManagerProvider.get();
    paramSignInActivity.glowAccounts = this.glowAccountsProvider.get();
    paramSignInActivity.userService2 = this.userService2Provider.get();
  }
}
