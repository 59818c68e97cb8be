/*
 * Makes BaseInjectionFragment injectable by Dagger. attach resolves the Train binding and the
 * members binding of BaseFragment, which injectMembers and get both depend on, so attach must come
 * first. injectMembers fills train and then lets the BaseFragment binding inject the inherited
 * fields. get pairs that injection with a fresh construction.
 */
package com.weldetra.android.prime.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that creates {@link BaseInjectionFragment} instances and injects their members,
 * including those of the inherited {@link BaseFragment}.
 */
public final class BaseInjectionFragment$$InjectAdapter extends Binding<BaseInjectionFragment>
    implements MembersInjector<BaseInjectionFragment>, Provider<BaseInjectionFragment>{
  private Binding<Train> trainBinding;
  private Binding<BaseFragment> baseBinding;

  public BaseInjectionFragment$$InjectAdapter() {
    // false marks the binding as non-singleton, which matches get constructing a new object on
    // every call.
    super("com.weldetra.android.prime.base.BaseInjectionFragment", "members/com.weldetra.android.prime.base.BaseInjectionFragment", false, com.weldetra.android.prime.base.BaseInjectionFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    trainBinding = (Binding<Train>)linker.requestBinding("com.weldetra.android.prime.base.Train", com.weldetra.android.prime.base.BaseInjectionFragment.class, getClass().getClassLoader());
    baseBinding = (Binding<BaseFragment>)linker.requestBinding("members/com.weldetra.android.prime.base.BaseFragment", com.weldetra.android.prime.base.BaseInjectionFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(BaseInjectionFragment object) {
    object.train = trainBinding.get();
    baseBinding.injectMembers(object);
  }

  @Override
  public BaseInjectionFragment get() {
    BaseInjectionFragment result = new BaseInjectionFragment();
    // Each call returns a new fragment, so the binding keeps no instance of its own.
    injectMembers(result);
    return result;
  }
}
