/*
 * Exposes AndroidModule.provideAccountMissingHandler to Dagger under the AccountMissingHandler
 * key. The provider takes no arguments, so there is nothing to link, and a() just calls the static
 * method.
 */
package com.weldetra.android.base;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<AccountMissingHandler>} used to inject the com.weldetra.android.base.AndroidModule.provideAccountMissingHandler method.
 */
public final class AndroidModule$$ModuleAdapter$ProvideAccountMissingHandlerProvidesAdapter
    extends ProvidesBinding
    implements Provider {

  @SuppressWarnings("hiding")
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideAccountMissingHandlerProvidesAdapter(AndroidModule module) {
    // The false flag leaves the binding unscoped, so each a() call yields a new
    // AccountMissingHandlerImpl.
    super("com.weldetra.android.prime.user.AccountMissingHandler", false, "com.weldetra.android.base.AndroidModule", "provideAccountMissingHandler");
    this.module = module;
    a(true);
  }

  @Override
  public final Object a() {
    return AndroidModule.provideAccountMissingHandler();
  }
}
