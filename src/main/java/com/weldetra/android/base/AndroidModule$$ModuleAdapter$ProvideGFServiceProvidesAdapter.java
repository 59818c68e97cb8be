/*
 * Turns AndroidModule.provideGFService into a Dagger binding for GFService. a(Linker) fetches the
 * binding requested under retrofit.RestAdapter. a() obtains an adapter from it and passes it to
 * the static provider, so GFService is built the same way as the other REST services in this
 * module.
 */
package com.weldetra.android.base;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A {@code Binding<GFService>} used to inject the com.weldetra.android.base.AndroidModule.provideGFService method.
 */
public final class AndroidModule$$ModuleAdapter$ProvideGFServiceProvidesAdapter
    extends ProvidesBinding
    implements Provider {

  @SuppressWarnings("hiding")
  private final AndroidModule module;

  private Binding<RestAdapter> restAdapter;
  public AndroidModule$$ModuleAdapter$ProvideGFServiceProvidesAdapter(AndroidModule module) {
    // Unscoped, so each resolution runs the static provider again on a newly drawn RestAdapter.
    super("com.weldetra.android.rest.GFService", false, "com.weldetra.android.base.AndroidModule", "provideGFService");
    this.module = module;
    a(true);
  }

  @Override
  public final void a(Linker linker) {
    restAdapter = (Binding<RestAdapter>) linker.a("retrofit.RestAdapter", AndroidModule.class, getClass().getClassLoader());
  }

  @Override
  public final Object a() {
    return AndroidModule.provideGFService(restAdapter.a());
  }
}
