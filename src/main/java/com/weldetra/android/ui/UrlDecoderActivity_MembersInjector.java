/*
 * Puts a UserService and a GlowAccounts instance into an existing UrlDecoderActivity, taking one
 * value from each stored provider every time injectMembers runs.
 */
package com.weldetra.android.ui;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UrlDecoderActivity_MembersInjector
  implements MembersInjector<UrlDecoderActivity>
{
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<UserService> userServiceProvider;

  /**
   * The userService provider comes first and glowAccounts second; create forwards its arguments in
   * that order, and injectMembers assigns them in that order too.
   */
  private UrlDecoderActivity_MembersInjector(Provider<UserService> paramProvider, Provider<GlowAccounts> paramProvider1)
  {
    assert paramProvider != null;
    this.userServiceProvider = paramProvider;
    assert paramProvider1 != null;
    this.glowAccountsProvider = paramProvider1;
  }

  public static MembersInjector<UrlDecoderActivity> create(Provider<UserService> paramProvider, Provider<GlowAccounts> paramProvider1)
  {
    return new UrlDecoderActivity_MembersInjector(paramProvider, paramProvider1);
  }

  public final void injectMembers(UrlDecoderActivity paramUrlDecoderActivity)
  {
    // A null activity is refused before either provider runs.
    if (paramUrlDecoderActivity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    paramUrlDecoderActivity.userService = this.userServiceProvider.get();
    paramUrlDecoderActivity.glowAccounts = this.glowAccountsProvider.get();
  }
}
