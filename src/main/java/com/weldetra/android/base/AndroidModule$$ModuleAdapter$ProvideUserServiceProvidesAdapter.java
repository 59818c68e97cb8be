/*
 * Presents AndroidModule.provideUserService to Dagger as the binding for UserService. a(Linker)
 * records the RestAdapter binding, and a() later resolves an adapter from it and passes it to the
 * static provider. Calling a() before linking would hit a null restAdapter.
 */
package com.weldetra.android.base;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A {@code Binding<UserService>} used to inject the com.weldetra.android.base.AndroidModule.provideUserService method.
 */
public final class AndroidModule$$ModuleAdapter$ProvideUserServiceProvidesAdapter
    extends ProvidesBinding
    implements Provider {

  @SuppressWarnings("hiding")
  private final AndroidModule module;

  private Binding<RestAdapter> restAdapter;
  public AndroidModule$$ModuleAdapter$ProvideUserServiceProvidesAdapter(AndroidModule module) {
    // Not a singleton, so each injection point receives its own UserService.
    super("com.weldetra.android.rest.UserService", false, "com.weldetra.android.base.AndroidModule", "provideUserService");
    this.module = module;
    a(true);
  }

  @Override
  public final void a(Linker linker) {
    restAdapter = (Binding<RestAdapter>) linker.a("retrofit.RestAdapter", AndroidModule.class, getClass().getClassLoader());
  }

  @Override
  public final Object a() {
    return AndroidModule.provideUserService(restAdapter.a());
  }
}
