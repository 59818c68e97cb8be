/*
 * Dagger MembersInjector that fills three fields of a UserHomeFragment, each from its own
 * Provider: gfService, activityScorePredictorFactory and resourceUtil. create takes the providers
 * in that same order and passes them to the private constructor, and injectMembers assigns the
 * fields in that order.
 */
package com.weldetra.android.ui.gf;

import com.weldetra.android.interpreter.ActivityScorePredictor.Factory;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.rest.GFService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserHomeFragment_MembersInjector implements MembersInjector<UserHomeFragment> {
  private final Provider<GFService> gfServiceProvider;
  
  private final Provider<Factory> activityScorePredictorFactoryProvider;
  
  private final Provider<ResourceUtil> resourceUtilProvider;
  
  /**
   * Fields are assigned one at a time. If a provider's get() throws, fields set earlier keep their
   * new values and later ones stay unchanged. Factory here is ActivityScorePredictor.Factory.
   */
  @Override
  public final void injectMembers(UserHomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gfService = this.gfServiceProvider.get();
    instance.activityScorePredictorFactory = this.activityScorePredictorFactoryProvider.get();
    instance.resourceUtil = this.resourceUtilProvider.get();
  }
  
  /**
   * Each provider is checked only by an assert. With assertions off, a null provider is stored and
   * fails at its get() call during injection.
   */
  private UserHomeFragment_MembersInjector(Provider<GFService> gfServiceProvider, Provider<Factory> activityScorePredictorFactoryProvider, Provider<ResourceUtil> resourceUtilProvider_) {
    assert gfServiceProvider != null;
    this.gfServiceProvider = gfServiceProvider;
    assert activityScorePredictorFactoryProvider != null;
    this.activityScorePredictorFactoryProvider = activityScorePredictorFactoryProvider;
    assert resourceUtilProvider_ != null;
    this.resourceUtilProvider = resourceUtilProvider_;
  }
  
  /**
   * Arguments must follow the constructor's order; swapping the first two would fail to compile,
   * since their types differ.
   */
  public static MembersInjector<UserHomeFragment> create(Provider<GFService> gfServiceProvider, Provider<Factory> activityScorePredictorFactoryProvider, Provider<ResourceUtil> resourceUtilProvider_) {    return new UserHomeFragment_MembersInjector(gfServiceProvider, activityScorePredictorFactoryProvider, resourceUtilProvider_);
  }
}
