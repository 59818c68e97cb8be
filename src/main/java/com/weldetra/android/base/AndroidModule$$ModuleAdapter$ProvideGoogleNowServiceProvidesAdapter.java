/*
 * Wraps AndroidModule.provideGoogleNowService as the Dagger binding for GoogleNowRestService. The
 * only dependency is the RestAdapter binding, requested by its key in a(Linker). a() draws an
 * adapter from it and passes it to the static module method.
 */
package com.weldetra.android.base;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A {@code Binding<GoogleNowRestService>} used to inject the com.weldetra.android.base.AndroidModule.provideGoogleNowService method.
 */
public final class AndroidModule$$ModuleAdapter$ProvideGoogleNowServiceProvidesAdapter
    extends ProvidesBinding
    implements Provider {

  @SuppressWarnings("hiding")
  private final AndroidModule module;

  private Binding<RestAdapter> restAdapter;
  public AndroidModule$$ModuleAdapter$ProvideGoogleNowServiceProvidesAdapter(AndroidModule module) {
    // Unscoped, and the RestAdapter binding is unscoped too, so each resolution builds a fresh
    // adapter and a fresh service.
    super("com.weldetra.android.rest.GoogleNowRestService", false, "com.weldetra.android.base.AndroidModule", "provideGoogleNowService");
    this.module = module;
    a(true);
  }

  @Override
  public final void a(Linker linker) {
    restAdapter = (Binding<RestAdapter>) linker.a("retrofit.RestAdapter", AndroidModule.class, getClass().getClassLoader());
  }

  @Override
  public final Object a() {
    return AndroidModule.provideGoogleNowService(restAdapter.a());
  }
}
