/*
 * Dagger MembersInjector that gives a NotifyEmployerFragment its GFService. The provider passed to
 * create is kept and asked for a value each time injectMembers is called.
 */
package com.weldetra.android.ui.gf;

import com.weldetra.android.rest.GFService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotifyEmployerFragment_MembersInjector implements MembersInjector<NotifyEmployerFragment> {
  private final Provider<GFService> gfServiceProvider;
  
  /**
   * The null check comes first, so a null fragment never triggers a provider call; otherwise get()
   * is called and its result is stored in gfService.
   */
  @Override
  public final void injectMembers(NotifyEmployerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.gfService = this.gfServiceProvider.get();
  }
  
  /**
   * With assertions disabled, a null provider is accepted here and only fails at the first
   * injection.
   */
  private NotifyEmployerFragment_MembersInjector(Provider<GFService> gfServiceProvider) {
    assert gfServiceProvider != null;
    this.gfServiceProvider = gfServiceProvider;
  }
  
  public static MembersInjector<NotifyEmployerFragment> create(Provider<GFService> gfServiceProvider) {    return new NotifyEmployerFragment_MembersInjector(gfServiceProvider);
  }
}
