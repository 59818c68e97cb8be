/*
 * Creates a RegistrationJob on each get() call, passing the context, the accounts and the user
 * service from its three providers.
 */
package com.weldetra.android.job;

import android.content.Context;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.rest.UserService;

import javax.inject.Provider;

public final class RegistrationJob_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<GlowAccounts> glowAccountsProvider;

  public final Provider<UserService> userServiceProvider;

  public RegistrationJob_Factory(Provider<Context> contextProvider,
      Provider<GlowAccounts> glowAccountsProvider, Provider<UserService> userServiceProvider) {
    this.contextProvider = contextProvider;
    this.glowAccountsProvider = glowAccountsProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Every call asks each provider again, so each job gets whatever instances those providers hand
   * out at that moment.
   */
  @Override
  public final Object get() {
    return new RegistrationJob(contextProvider.get(), glowAccountsProvider.get(),
        userServiceProvider.get());
  }
}
