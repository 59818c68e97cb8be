/*
 * Supplies NotificationFragment instances to the dependency graph and fills in their injected
 * fields. attach has to run first: it resolves the DbModel binding and the members binding of
 * BaseInjectionFragment. After that, get builds a new fragment and passes it to injectMembers,
 * which sets dbModel and then hands the object up to the superclass injector.
 */
package com.weldetra.android.ui.gg;

import com.weldetra.android.db.DbModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class NotificationFragment$$InjectAdapter extends Binding<NotificationFragment>
    implements Provider<NotificationFragment>, MembersInjector<NotificationFragment> {
  /**
   * Set only in attach, so get and injectMembers would dereference null if they ran before
   * linking.
   */
  private Binding<DbModel> dbModelBinding;
  private Binding<com.weldetra.android.prime.base.BaseInjectionFragment> fragmentBinding;

  public NotificationFragment$$InjectAdapter() {
    super("com.weldetra.android.ui.gg.NotificationFragment",
        "members/com.weldetra.android.ui.gg.NotificationFragment", false,
        com.weldetra.android.ui.gg.NotificationFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public final void attach(Linker linker) {
    dbModelBinding = (Binding<DbModel>) linker.requestBinding("com.weldetra.android.db.DbModel",
        NotificationFragment.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's member injector rather than a provider, which
    // lets injectMembers chain up the class hierarchy.
    fragmentBinding = (Binding<com.weldetra.android.prime.base.BaseInjectionFragment>) linker
        .requestBinding("members/com.weldetra.android.prime.base.BaseInjectionFragment", NotificationFragment
            .class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get a ready-to-inject instance.
   */
  @Override
  public final NotificationFragment get() {
    NotificationFragment result = new NotificationFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies into methods and fields.
   */
  @Override
  public final void injectMembers(NotificationFragment object) {
    object.dbModel = dbModelBinding.get();
    // The superclass fields are injected after this class's own dbModel field.
    fragmentBinding.injectMembers(object);
  }
}
