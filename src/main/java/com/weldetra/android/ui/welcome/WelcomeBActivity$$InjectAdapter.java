package com.weldetra.android.ui.welcome;

import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.sync.Puller;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding that creates {@code WelcomeBActivity} instances and injects their
 * {@code @Inject} annotated fields.
 */
public final class WelcomeBActivity$$InjectAdapter extends Binding<WelcomeBActivity> implements MembersInjector<WelcomeBActivity>, Provider<WelcomeBActivity> {
  /**
   * Each field is filled in attach() before get() or injectMembers() may use it.
   */
  private Binding<GlowAccounts> glowAccounts;
  private Binding<Puller> puller;
  private Binding<UserService> userService;
  private Binding<BaseInjectionActivity> supertype;

  public WelcomeBActivity$$InjectAdapter() {
    // Two keys are registered: one for providing instances and a "members/" key for field
    // injection only.
    super("com.weldetra.android.ui.welcome.WelcomeBActivity", "members/com.weldetra.android.ui.welcome.WelcomeBActivity", NOT_SINGLETON, WelcomeBActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Bindings are requested with WelcomeBActivity as the requester so linking errors name this
    // class.
    glowAccounts = (Binding<GlowAccounts>)linker.requestBinding("com.weldetra.android.model.GlowAccounts", WelcomeBActivity.class, getClass().getClassLoader());
    puller = (Binding<Puller>)linker.requestBinding("com.weldetra.android.sync.Puller", WelcomeBActivity.class, getClass().getClassLoader());
    userService = (Binding<UserService>)linker.requestBinding("com.weldetra.android.rest.UserService", WelcomeBActivity.class, getClass().getClassLoader());
    // The trailing false marks the supertype's members binding as not required to be a full
    // injectable type.
    supertype = (Binding<BaseInjectionActivity>)linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", WelcomeBActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, fully injected {@code WelcomeBActivity}.
   */
  @Override
  public WelcomeBActivity get() {
    // Instances are created with the no-arg constructor; only fields are injected.
    WelcomeBActivity result = new WelcomeBActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(WelcomeBActivity object) {
    injectMembersBindings(object);
  }

  /**
   * Injects this class's fields, then the fields of its supertype.
   */
  private void injectMembersBindings(WelcomeBActivity object) {
    object.glowAccounts = glowAccounts.get();
    object.puller = puller.get();
    object.userService = userService.get();
    // The subclass's fields are set first, then the supertype's members are injected.
    supertype.injectMembers(object);
  }

}
