/*
 * Adapts AndroidModule.provideApptRmdService into a Dagger binding keyed on ApptRmdService.
 * a(Linker) stores the binding requested for retrofit.RestAdapter. a() then draws a RestAdapter
 * from it and hands it to the static provider, so linking must happen before the first a() call.
 */
package com.weldetra.android.base;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A {@code Binding<ApptRmdService>} used to inject the com.weldetra.android.base.AndroidModule.provideApptRmdService method.
 */
public final class AndroidModule$$ModuleAdapter$ProvideApptRmdServiceProvidesAdapter
    extends ProvidesBinding
    implements Provider {

  @SuppressWarnings("hiding")
  private final AndroidModule module;

  private Binding<RestAdapter> restAdapter;
  public AndroidModule$$ModuleAdapter$ProvideApptRmdServiceProvidesAdapter(AndroidModule module) {
    super("com.weldetra.android.rest.ApptRmdService", false, "com.weldetra.android.base.AndroidModule", "provideApptRmdService");
    this.module = module;
    a(true);
  }

  @Override
  public final void a(Linker linker) {
    restAdapter = (Binding<RestAdapter>) linker.a("retrofit.RestAdapter", AndroidModule.class, getClass().getClassLoader());
  }

  @Override
  public final Object a() {
    // restAdapter stays null until a(Linker) has run, so calling this first throws a
    // NullPointerException.
    return AndroidModule.provideApptRmdService(restAdapter.a());
  }
}
