/*
 * Writes a UserService and a GlowAccounts instance into an existing InsightLinkActivity, asking
 * each stored provider for a value on every injectMembers call.
 */
package com.weldetra.android.ui;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightLinkActivity_MembersInjector
  implements MembersInjector<InsightLinkActivity>
{
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<UserService> userServiceProvider;

  /**
   * Takes the userService provider first and the glowAccounts provider second, the reverse of the
   * field order; create passes them on in that same order.
   */
  private InsightLinkActivity_MembersInjector(Provider<UserService> paramProvider, Provider<GlowAccounts> paramProvider1)
  {
    assert paramProvider != null;
    this.userServiceProvider = paramProvider;
    assert paramProvider1 != null;
    this.glowAccountsProvider = paramProvider1;
  }

  public static MembersInjector<InsightLinkActivity> create(Provider<UserService> paramProvider, Provider<GlowAccounts> paramProvider1)
  {
    return new InsightLinkActivity_MembersInjector(paramProvider, paramProvider1);
  }

  public final void injectMembers(InsightLinkActivity paramInsightLinkActivity)
  {
    // A null activity is refused before any provider is asked.
    if (paramInsightLinkActivity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    paramInsightLinkActivity.userService = this.userServiceProvider.get();
    paramInsightLinkActivity.glowAccounts = this.glowAccountsProvider.get();
  }
}
