/*
 * Dagger members injector for the physical info fragment. It runs the BaseFragment injector first
 * for inherited members, then sets glowAccounts from its provider. Because the constructor is
 * private, instances come only from create.
 */
package com.weldetra.android.ui.signup;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prime.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaleSignUpPhysicalInfoFragment_MembersInjector
    implements MembersInjector<MaleSignUpPhysicalInfoFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<GlowAccounts> glowAccountsProvider;

  private MaleSignUpPhysicalInfoFragment_MembersInjector(
      MembersInjector<BaseFragment> baseInjector,
      Provider<GlowAccounts> glowAccountsProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null argument is stored
    // and fails later, at injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
  }

  @Override
  public void injectMembers(MaleSignUpPhysicalInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is asked on every injection, so each fragment gets whatever instance the
    // provider returns at that moment.
    instance.glowAccounts = glowAccountsProvider.get();
  }

  public static MembersInjector<MaleSignUpPhysicalInfoFragment> create(
      MembersInjector<BaseFragment> baseInjector,
      Provider<GlowAccounts> glowAccountsProvider) {
    return new MaleSignUpPhysicalInfoFragment_MembersInjector(baseInjector, glowAccountsProvider);
  }
}
