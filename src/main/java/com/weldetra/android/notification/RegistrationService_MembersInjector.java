/*
 * Dagger members injector for RegistrationService that stores the account and user-service
 * providers and, per injectMembers call, assigns what each provider's get returns to the service's
 * package-visible fields.
 */
package com.weldetra.android.notification;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.rest.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationService_MembersInjector implements MembersInjector<RegistrationService> {
  private final Provider<GlowAccounts> glowAccountsProvider;
  private final Provider<UserService> userServiceProvider;

  @Override
  public final void injectMembers(RegistrationService instance) {
    // A null target throws immediately instead of failing on a later field read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.glowAccounts = glowAccountsProvider.get();
    instance.userService = userServiceProvider.get();
  }

  private RegistrationService_MembersInjector(Provider<GlowAccounts> glowAccountsProvider, Provider<UserService> userServiceProvider) {  
    // Asserts are checked only with JVM assertions on; otherwise a null provider surfaces during
    // injection.
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<RegistrationService> create(Provider<GlowAccounts> glowAccountsProvider, Provider<UserService> userServiceProvider) {
    return new RegistrationService_MembersInjector(glowAccountsProvider, userServiceProvider);
  }
}
