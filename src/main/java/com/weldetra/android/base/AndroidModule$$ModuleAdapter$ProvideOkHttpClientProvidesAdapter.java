/*
 * Publishes AndroidModule.provideOkHttpClient to Dagger under the OkHttpClient key, with nothing
 * to link.
 */
package com.weldetra.android.base;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<OkHttpClient>} used to inject the com.weldetra.android.base.AndroidModule.provideOkHttpClient method.
 */
public final class AndroidModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter
    extends ProvidesBinding
    implements Provider {

  @SuppressWarnings("hiding")
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideOkHttpClientProvidesAdapter(AndroidModule module) {
    // true pairs with @Singleton on provideOkHttpClient, so every RestAdapter built by this module
    // reuses one client and its connection pool.
    super("com.squareup.okhttp.OkHttpClient", true, "com.weldetra.android.base.AndroidModule", "provideOkHttpClient");
    this.module = module;
    a(true);
  }

  @Override
  public final Object a() {
    return AndroidModule.provideOkHttpClient();
  }
}
