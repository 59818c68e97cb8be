/*
 * Fills the accountMissingHandler field of a PrimeBaseActivity from a Dagger Provider, so an
 * activity built by the framework still receives its dependency. create wraps one provider, and
 * injectMembers calls that provider's get on each call.
 */
package com.weldetra.android.prime.base;

import com.weldetra.android.prime.user.AccountMissingHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimeBaseActivity_MembersInjector
    implements MembersInjector<PrimeBaseActivity> {
  private final Provider<AccountMissingHandler> accountMissingHandlerProvider;

  private PrimeBaseActivity_MembersInjector(
      Provider<AccountMissingHandler> accountMissingHandlerProvider) { 
    assert accountMissingHandlerProvider != null;
    this.accountMissingHandlerProvider = accountMissingHandlerProvider;
  }

  public static MembersInjector<PrimeBaseActivity> create(
      Provider<AccountMissingHandler> accountMissingHandlerProvider) { 
    return new PrimeBaseActivity_MembersInjector(accountMissingHandlerProvider);
  }

  @Override
  public void injectMembers(PrimeBaseActivity instance) { 
    // A null activity is rejected with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountMissingHandler = accountMissingHandlerProvider.get();
  }

  /**
   * Does the same field assignment as injectMembers but skips the null check and uses whichever
   * provider the caller passes.
   */
  public static void injectAccountMissingHandler(
      PrimeBaseActivity instance, Provider<AccountMissingHandler> accountMissingHandlerProvider) { 
    instance.accountMissingHandler = accountMissingHandlerProvider.get();
  }
}
