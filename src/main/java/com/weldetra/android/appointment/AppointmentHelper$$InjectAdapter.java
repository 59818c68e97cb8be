package com.weldetra.android.appointment;

import android.content.Context;

import com.weldetra.android.db.DbModel;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link com.weldetra.android.appointment.AppointmentHelper}.
 */
public final class AppointmentHelper$$InjectAdapter extends Binding<AppointmentHelper> implements Provider<AppointmentHelper> {
  private Binding<Context> contextBinding;
  private Binding<DbModel> dbModelBinding;

  /**
   * Creates a new binding to {@link com.weldetra.android.appointment.AppointmentHelper}.
   */
  public AppointmentHelper$$InjectAdapter() {
    // The true argument makes this a singleton binding, so get() builds AppointmentHelper only
    // once per graph.
    super("com.weldetra.android.appointment.AppointmentHelper", "members/com.weldetra.android.appointment.AppointmentHelper", true, AppointmentHelper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key carries the @ForApplication qualifier, so the qualified Context is linked and not a
    // plain Context binding.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.weldetra.android.prime.base.ForApplication()/android.content.Context", AppointmentHelper.class, getClass().getClassLoader());
    dbModelBinding = (Binding<DbModel>) linker.requestBinding("com.weldetra.android.db.DbModel", AppointmentHelper.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's provided instance.
   */
  @Override
  public AppointmentHelper get() {
    // Arguments must follow the constructor's parameter order: context first, then dbModel.
    return new AppointmentHelper(contextBinding.get(), dbModelBinding.get());
  }

}
