/*
 * Dagger MembersInjector that assigns a PregnantFragment's gfService field from a GFService
 * Provider. create makes the injector, and injectMembers does the assignment.
 */
package com.weldetra.android.ui.gf;

import com.weldetra.android.rest.GFService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PregnantFragment_MembersInjector implements MembersInjector<PregnantFragment> {
  private final Provider<GFService> gfServiceProvider;
  
  /**
   * A null fragment causes a NullPointerException before get() runs. Each later call fetches a
   * fresh value from the provider, which decides reuse.
   */
  @Override
  public final void injectMembers(PregnantFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.gfService = this.gfServiceProvider.get();
  }
  
  /**
   * Reachable only through create; the assert guards against a null provider only when assertions
   * are enabled.
   */
  private PregnantFragment_MembersInjector(Provider<GFService> gfServiceProvider) {
    assert gfServiceProvider != null;
    this.gfServiceProvider = gfServiceProvider;
  }
  
  public static MembersInjector<PregnantFragment> create(Provider<GFService> gfServiceProvider) {    return new PregnantFragment_MembersInjector(gfServiceProvider);
  }
}
