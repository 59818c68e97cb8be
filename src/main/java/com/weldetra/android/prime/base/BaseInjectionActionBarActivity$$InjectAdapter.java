/*
 * Builds and fills BaseInjectionActionBarActivity for Dagger. attach resolves two bindings from
 * the linker, injectMembers uses them, and get combines construction with injection. attach must
 * run before injectMembers or get, since both read the binding fields it sets, which start out
 * null. The Train field is set directly, and the remaining fields of the superclass are left to
 * that class's own members binding.
 */
package com.weldetra.android.prime.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that creates {@link BaseInjectionActionBarActivity} instances and injects their members,
 * including those of the inherited {@link BaseActionBarActivity}.
 */
public final class BaseInjectionActionBarActivity$$InjectAdapter extends Binding<BaseInjectionActionBarActivity>
    implements MembersInjector<BaseInjectionActionBarActivity>, Provider<BaseInjectionActionBarActivity>{
  private Binding<Train> trainBinding;
  private Binding<BaseActionBarActivity> baseBinding;

  public BaseInjectionActionBarActivity$$InjectAdapter() {
    // The binding is registered under both a provide key and a members/ key, so it can construct
    // the class or only inject an instance that already exists.
    super("com.weldetra.android.prime.base.BaseInjectionActionBarActivity", "members/com.weldetra.android.prime.base.BaseInjectionActionBarActivity", false, com.weldetra.android.prime.base.BaseInjectionActionBarActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    trainBinding = (Binding<Train>)linker.requestBinding("com.weldetra.android.prime.base.Train", com.weldetra.android.prime.base.BaseInjectionActionBarActivity.class, getClass().getClassLoader());
    baseBinding = (Binding<BaseActionBarActivity>)linker.requestBinding("members/com.weldetra.android.prime.base.BaseActionBarActivity", com.weldetra.android.prime.base.BaseInjectionActionBarActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(BaseInjectionActionBarActivity object) {
    object.train = trainBinding.get();
    baseBinding.injectMembers(object);
  }

  @Override
  public BaseInjectionActionBarActivity get() {
    BaseInjectionActionBarActivity result = new BaseInjectionActionBarActivity();
    injectMembers(result);
    return result;
  }
}
