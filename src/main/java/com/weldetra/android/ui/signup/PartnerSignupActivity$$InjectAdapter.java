/*
 * Supplies PartnerSignupActivity to the Dagger object graph in the same way as the fragment
 * adapter. attach requests the UserManager binding and the members binding of
 * BaseInjectionActivity. injectMembers sets userManager and then runs the base-class injection,
 * and get creates a new activity and injects it. Both bindings stay null until attach has run.
 */
package com.weldetra.android.ui.signup;

import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.base.BaseInjectionActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class PartnerSignupActivity$$InjectAdapter extends Binding<PartnerSignupActivity> implements Provider<PartnerSignupActivity>, MembersInjector<PartnerSignupActivity> {
  private Binding<UserManager> userManagerBinding;
  private Binding<BaseInjectionActivity> baseActivityBinding;

  public PartnerSignupActivity$$InjectAdapter() {
    super("com.weldetra.android.ui.signup.PartnerSignupActivity", "members/com.weldetra.android.ui.signup.PartnerSignupActivity", false, PartnerSignupActivity.class);
  }

  @Override public void attach(Linker linker) {
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.weldetra.android.model.UserManager", PartnerSignupActivity.class, getClass().getClassLoader());
    baseActivityBinding = (Binding<BaseInjectionActivity>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", PartnerSignupActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void injectMembers(PartnerSignupActivity object) {
    object.userManager = userManagerBinding.get();
    // Base-class fields are filled after userManager, on the same object.
    baseActivityBinding.injectMembers(object);
  }

  @Override public PartnerSignupActivity get() {
    PartnerSignupActivity result = new PartnerSignupActivity();
    injectMembers(result);
    return result;
  }
}
