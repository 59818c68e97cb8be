/*
 * Dagger's members injector for PremiumStatusView: create wraps the provider, and each
 * injectMembers call takes one value from the provider's get and puts it in the view's field.
 */
package com.weldetra.android.swerve.widget;

import com.weldetra.android.freeway.premium.RNUserPlanManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the userPlanManager field of a PremiumStatusView from its provider; a null instance throws
 * a NullPointerException.
 */
public final class PremiumStatusView_MembersInjector implements MembersInjector<PremiumStatusView> {
  private final Provider<RNUserPlanManager> userPlanManagerProvider;

  @Override
  public final void injectMembers(PremiumStatusView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userPlanManager = userPlanManagerProvider.get();
  }

  private PremiumStatusView_MembersInjector(Provider<RNUserPlanManager> userPlanManagerProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first injection.
    assert userPlanManagerProvider != null;
    this.userPlanManagerProvider = userPlanManagerProvider;
  }

  public static MembersInjector<PremiumStatusView> create(
      Provider<RNUserPlanManager> userPlanManagerProvider) {
    return new PremiumStatusView_MembersInjector(userPlanManagerProvider);
  }
}
