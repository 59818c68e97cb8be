/*
 * Injects BaseInjectionDialogFragment for Dagger. attach must first take two bindings from the
 * linker: one for Train and a members-only one for BaseDialogFragment. injectMembers then sets
 * train and hands the same object to the superclass binding. get constructs a new fragment with
 * its no-argument constructor and runs the same injection on it.
 */
package com.weldetra.android.prime.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that creates {@link BaseInjectionDialogFragment} instances and injects their members,
 * including those of the inherited {@link BaseDialogFragment}.
 */
public final class BaseInjectionDialogFragment$$InjectAdapter extends Binding<BaseInjectionDialogFragment>
    implements MembersInjector<BaseInjectionDialogFragment>, Provider<BaseInjectionDialogFragment>{
  private Binding<Train> trainBinding;
  private Binding<BaseDialogFragment> baseBinding;

  public BaseInjectionDialogFragment$$InjectAdapter() {
    // The second key is the one used to inject an instance that already exists, as the fragment's
    // own onCreate does.
    super("com.weldetra.android.prime.base.BaseInjectionDialogFragment", "members/com.weldetra.android.prime.base.BaseInjectionDialogFragment", false, com.weldetra.android.prime.base.BaseInjectionDialogFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    trainBinding = (Binding<Train>)linker.requestBinding("com.weldetra.android.prime.base.Train", com.weldetra.android.prime.base.BaseInjectionDialogFragment.class, getClass().getClassLoader());
    baseBinding = (Binding<BaseDialogFragment>)linker.requestBinding("members/com.weldetra.android.prime.base.BaseDialogFragment", com.weldetra.android.prime.base.BaseInjectionDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(BaseInjectionDialogFragment object) {
    object.train = trainBinding.get();
    // Superclass fields are injected after train is set.
    baseBinding.injectMembers(object);
  }

  @Override
  public BaseInjectionDialogFragment get() {
    BaseInjectionDialogFragment result = new BaseInjectionDialogFragment();
    injectMembers(result);
    return result;
  }
}
