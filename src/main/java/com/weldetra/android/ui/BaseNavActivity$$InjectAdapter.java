/*
 * Lets Dagger create and inject BaseNavActivity. attach looks up the bindings for its UserManager
 * and PeriodManager fields and for BaseInjectionActivity's members. injectMembers then fills those
 * fields and passes the object up to the base class binding. attach must run before injectMembers
 * or get, because both read the bindings it sets.
 */
package com.weldetra.android.ui;

import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.base.BaseInjectionActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class BaseNavActivity$$InjectAdapter extends Binding implements MembersInjector, Provider {
  private Binding userManagerBinding; //UserManager
  private Binding periodManagerBinding; //PeriodManager
  private Binding supertype;

  public BaseNavActivity$$InjectAdapter() {
    // Registers under the class name as provide key and the members/ prefixed name as members key;
    // false marks the binding as not a singleton.
    super("com.weldetra.android.ui.BaseNavActivity", "members/com.weldetra.android.ui.BaseNavActivity", false, com.weldetra.android.ui.BaseNavActivity.class);
  }
  @Override
  public void attach(Linker linker) {
    userManagerBinding = (Binding)linker.requestBinding("com.weldetra.android.model.UserManager", com.weldetra.android.ui.BaseNavActivity.class, getClass().getClassLoader());
    periodManagerBinding = (Binding)linker.requestBinding("com.weldetra.android.model.PeriodManager", com.weldetra.android.ui.BaseNavActivity.class, getClass().getClassLoader());
    supertype = (Binding)linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", com.weldetra.android.ui.BaseNavActivity.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void injectMembers(Object o) {
    BaseNavActivity object = (BaseNavActivity)o;
    object.userManager = (UserManager)userManagerBinding.get();
    object.periodManager = (PeriodManager)periodManagerBinding.get();
    // Runs after this class's own fields are set, so BaseInjectionActivity's injected fields are
    // filled too.
    supertype.injectMembers(object);
  }
  @Override
  public Object get() {
    // Calls the no-argument constructor directly, so each get returns a fresh, fully injected
    // activity.
    BaseNavActivity result = new BaseNavActivity();
    injectMembers(result);
    return result;
  }
}
