/*
 * Dagger MembersInjector for EnterEmailFragment: create wraps a GFService Provider, and
 * injectMembers copies one value from it into the fragment's gfService field.
 */
package com.weldetra.android.ui.gf;

import com.weldetra.android.rest.GFService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterEmailFragment_MembersInjector implements MembersInjector<EnterEmailFragment> {
  private final Provider<GFService> gfServiceProvider;
  
  /**
   * Throws NullPointerException for a null fragment. Each call asks the provider anew rather than
   * caching a value here.
   */
  @Override
  public final void injectMembers(EnterEmailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.gfService = this.gfServiceProvider.get();
  }
  
  /**
   * Private, so create is the only way to obtain an injector; the null check is an assert and
   * depends on assertions being enabled.
   */
  private EnterEmailFragment_MembersInjector(Provider<GFService> gfServiceProvider) {
    assert gfServiceProvider != null;
    this.gfServiceProvider = gfServiceProvider;
  }
  
  public static MembersInjector<EnterEmailFragment> create(Provider<GFService> gfServiceProvider) {    return new EnterEmailFragment_MembersInjector(gfServiceProvider);
  }
}
