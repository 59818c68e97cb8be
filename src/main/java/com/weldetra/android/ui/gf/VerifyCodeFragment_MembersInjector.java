/*
 * Dagger MembersInjector that sets a VerifyCodeFragment's train and gfService fields from two
 * Providers, assigning train first. create builds the injector from the providers, and
 * injectMembers performs the assignments.
 */
package com.weldetra.android.ui.gf;

import com.weldetra.android.rest.GFService;
import com.weldetra.android.trion.base.Train;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyCodeFragment_MembersInjector implements MembersInjector<VerifyCodeFragment> {
  private final Provider<Train> trainProvider;
  
  private final Provider<GFService> gfServiceProvider;
  
  /**
   * A null fragment throws before either provider is used. If trainProvider.get() throws,
   * gfService is left unassigned.
   */
  @Override
  public final void injectMembers(VerifyCodeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.train = this.trainProvider.get();
    instance.gfService = this.gfServiceProvider.get();
  }
  
  /**
   * The arguments come in the order train then gfService, matching create; the asserts take effect
   * only when assertions are enabled.
   */
  private VerifyCodeFragment_MembersInjector(Provider<Train> trainProvider_, Provider<GFService> gfServiceProvider) {
    assert trainProvider_ != null;
    this.trainProvider = trainProvider_;
    assert gfServiceProvider != null;
    this.gfServiceProvider = gfServiceProvider;
  }
  
  public static MembersInjector<VerifyCodeFragment> create(Provider<Train> trainProvider_, Provider<GFService> gfServiceProvider) {    return new VerifyCodeFragment_MembersInjector(trainProvider_, gfServiceProvider);
  }
}
