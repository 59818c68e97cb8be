/*
 * Lets Dagger create and inject BaseInjectionActivity. attach fetches the Train binding and the
 * members binding of BaseActivity from the linker. injectMembers assigns train and then delegates
 * the inherited fields, and get builds a fresh instance before injecting it. attach has to run
 * first, or both binding fields are null.
 */
package com.weldetra.android.prime.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that creates {@link BaseInjectionActivity} instances and injects their members,
 * including those of the inherited {@link BaseActivity}.
 */
public final class BaseInjectionActivity$$InjectAdapter extends Binding<BaseInjectionActivity>
    implements MembersInjector<BaseInjectionActivity>, Provider<BaseInjectionActivity>{
  private Binding<Train> trainBinding;
  private Binding<BaseActivity> baseBinding;

  public BaseInjectionActivity$$InjectAdapter() {
    super("com.weldetra.android.prime.base.BaseInjectionActivity", "members/com.weldetra.android.prime.base.BaseInjectionActivity", false, com.weldetra.android.prime.base.BaseInjectionActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    trainBinding = (Binding<Train>)linker.requestBinding("com.weldetra.android.prime.base.Train", com.weldetra.android.prime.base.BaseInjectionActivity.class, getClass().getClassLoader());
    baseBinding = (Binding<BaseActivity>)linker.requestBinding("members/com.weldetra.android.prime.base.BaseActivity", com.weldetra.android.prime.base.BaseInjectionActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(BaseInjectionActivity object) {
    object.train = trainBinding.get();
    // The members/ key resolves to injecting BaseActivity's fields only, never to constructing a
    // BaseActivity.
    baseBinding.injectMembers(object);
  }

  @Override
  public BaseInjectionActivity get() {
    BaseInjectionActivity result = new BaseInjectionActivity();
    // A new activity is made on every call, so get never returns a shared instance.
    injectMembers(result);
    return result;
  }
}
