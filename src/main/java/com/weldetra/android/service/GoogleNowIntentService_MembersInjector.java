/*
 * Dagger members injector that copies a GoogleNowRestService and a GlowAccounts from their
 * providers into the service's package-private fields. create passes both providers to the private
 * constructor, and each injectMembers call invokes get() on both providers again.
 */
package com.weldetra.android.service;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.rest.GoogleNowRestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleNowIntentService_MembersInjector implements MembersInjector<GoogleNowIntentService> {
  private final Provider<GoogleNowRestService> restServiceProvider;
  private final Provider<GlowAccounts> glowAccountsProvider;

  @Override
  public final void injectMembers(GoogleNowIntentService instance) {
    // Rejects null up front with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restService = restServiceProvider.get();
    instance.glowAccounts = glowAccountsProvider.get();
  }

  private GoogleNowIntentService_MembersInjector(Provider<GoogleNowRestService> restServiceProvider, Provider<GlowAccounts> glowAccountsProvider) {  
    // These checks run only when JVM assertions are enabled; otherwise a null provider surfaces
    // later in injectMembers.
    assert restServiceProvider != null;
    this.restServiceProvider = restServiceProvider;
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
  }

  public static MembersInjector<GoogleNowIntentService> create(Provider<GoogleNowRestService> restServiceProvider, Provider<GlowAccounts> glowAccountsProvider) {  
      return new GoogleNowIntentService_MembersInjector(restServiceProvider, glowAccountsProvider);
  }
}
