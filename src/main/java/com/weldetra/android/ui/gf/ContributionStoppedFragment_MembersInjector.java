/*
 * Dagger MembersInjector that sets the gfService field of a ContributionStoppedFragment, taking
 * the value from a Provider each time injectMembers runs.
 */
package com.weldetra.android.ui.gf;

import com.weldetra.android.rest.GFService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContributionStoppedFragment_MembersInjector implements MembersInjector<ContributionStoppedFragment> {
  private final Provider<GFService> gfServiceProvider;
  
  /**
   * Rejects a null fragment before touching the provider; injecting the same fragment again
   * overwrites the field.
   */
  @Override
  public final void injectMembers(ContributionStoppedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.gfService = this.gfServiceProvider.get();
  }
  
  /**
   * The assert only runs with assertions enabled; otherwise a null provider fails later, inside
   * injectMembers.
   */
  private ContributionStoppedFragment_MembersInjector(Provider<GFService> gfServiceProvider) {
    assert gfServiceProvider != null;
    this.gfServiceProvider = gfServiceProvider;
  }
  
  public static MembersInjector<ContributionStoppedFragment> create(Provider<GFService> gfServiceProvider) {    return new ContributionStoppedFragment_MembersInjector(gfServiceProvider);
  }
}
