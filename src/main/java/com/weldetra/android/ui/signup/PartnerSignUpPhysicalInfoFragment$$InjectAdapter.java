/*
 * Supplies PartnerSignUpPhysicalInfoFragment to the Dagger object graph and fills its fields.
 * attach looks up two bindings: one for GlowAccounts and one for the members of
 * BaseInjectionFragment. injectMembers sets the accounts field and then passes the same object to
 * the base-class binding. get builds a new fragment and runs injectMembers on it. attach must run
 * first, because both binding fields stay null until it does.
 */
package com.weldetra.android.ui.signup;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prime.base.BaseInjectionFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class PartnerSignUpPhysicalInfoFragment$$InjectAdapter extends Binding<PartnerSignUpPhysicalInfoFragment> implements Provider<PartnerSignUpPhysicalInfoFragment>, MembersInjector<PartnerSignUpPhysicalInfoFragment> {
  private Binding<GlowAccounts> glowAccountsBinding;
  private Binding<BaseInjectionFragment> baseFragmentBinding;

  public PartnerSignUpPhysicalInfoFragment$$InjectAdapter() {
    super("com.weldetra.android.ui.signup.PartnerSignUpPhysicalInfoFragment", "members/com.weldetra.android.ui.signup.PartnerSignUpPhysicalInfoFragment", false, PartnerSignUpPhysicalInfoFragment.class);
  }

  @Override public void attach(Linker linker) {
    glowAccountsBinding = (Binding<GlowAccounts>) linker.requestBinding("com.weldetra.android.model.GlowAccounts", PartnerSignUpPhysicalInfoFragment.class, getClass().getClassLoader());
    baseFragmentBinding = (Binding<BaseInjectionFragment>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionFragment", PartnerSignUpPhysicalInfoFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void injectMembers(PartnerSignUpPhysicalInfoFragment object) {
    // The subclass field is set first, and then the base-class binding fills the fields that
    // BaseInjectionFragment declares on the same object.
    object.accounts = glowAccountsBinding.get();
    baseFragmentBinding.injectMembers(object);
  }

  @Override public PartnerSignUpPhysicalInfoFragment get() {
    PartnerSignUpPhysicalInfoFragment result = new PartnerSignUpPhysicalInfoFragment();
    injectMembers(result);
    return result;
  }
}
