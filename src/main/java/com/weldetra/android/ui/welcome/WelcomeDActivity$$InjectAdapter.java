/*
 * Supplies WelcomeDActivity to the Dagger object graph. attach looks up one binding for each
 * injected field, plus the superclass members binding. get builds an instance, and injectMembers
 * fills the four fields from those bindings before passing the object to the superclass binding.
 * attach has to run before get or injectMembers, because until then every binding field is null.
 */
package com.weldetra.android.ui.welcome;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.sync.Puller;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class WelcomeDActivity$$InjectAdapter extends Binding<WelcomeDActivity>
                                                   implements Provider<WelcomeDActivity>, MembersInjector<WelcomeDActivity> {
  private Binding<GlowAccounts> glowAccountsBinding;
  private Binding<Puller> pullerBinding;
  private Binding<UserService> userServiceBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<BaseInjectionActivity> baseActivityBinding;

  public WelcomeDActivity$$InjectAdapter() {
    // Both the provide key and the members key name WelcomeDActivity, and the false marks it as
    // not a singleton, so each get call builds a fresh instance.
    super("com.weldetra.android.ui.welcome.WelcomeDActivity", "members/com.weldetra.android.ui.welcome.WelcomeDActivity", false, WelcomeDActivity.class);
  }

  /**
   * Used internally.
   */
  @Override public void attach(Linker linker) {
    glowAccountsBinding = (Binding<GlowAccounts>) linker.requestBinding("com.weldetra.android.model.GlowAccounts", WelcomeDActivity.class, getClass().getClassLoader());
    pullerBinding = (Binding<Puller>) linker.requestBinding("com.weldetra.android.sync.Puller", WelcomeDActivity.class, getClass().getClassLoader());
    userServiceBinding = (Binding<UserService>) linker.requestBinding("com.weldetra.android.rest.UserService", WelcomeDActivity.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.weldetra.android.model.UserManager", WelcomeDActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so its fields are injected into this
    // existing object and no new one is built. The trailing flags allow it to have no injections
    // of its own and mark the request as a library one.
    baseActivityBinding = (Binding<BaseInjectionActivity>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", WelcomeDActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, fully injected {@code WelcomeDActivity}.
   */
  @Override public WelcomeDActivity get() {
    WelcomeDActivity result = new WelcomeDActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} annotated fields of the given instance,
   * then those of its superclass.
   */
  @Override public void injectMembers(WelcomeDActivity object) {
    object.glowAccounts = glowAccountsBinding.get();
    object.puller = pullerBinding.get();
    object.userService = userServiceBinding.get();
    object.userManager = userManagerBinding.get();
    // Runs after this class's own four fields are set.
    baseActivityBinding.injectMembers(object);
  }

}
