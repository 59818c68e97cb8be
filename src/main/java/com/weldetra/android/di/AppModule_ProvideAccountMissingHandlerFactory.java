/*
 * Dagger factory for AccountMissingHandler. Each get() returns whatever the static
 * AppModule.provideAccountMissingHandler() gives, with no caching; create() is the only way to
 * build one, since the constructor is private.
 */
package com.weldetra.android.di;

import com.weldetra.android.prime.user.AccountMissingHandler;

import dagger.internal.Factory;

public final class AppModule_ProvideAccountMissingHandlerFactory implements Factory<AccountMissingHandler> {
  private final AppModule module;

  private AppModule_ProvideAccountMissingHandlerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountMissingHandler get() {
    return AppModule.provideAccountMissingHandler();
  }

  public static Factory<AccountMissingHandler> create(AppModule module) {
    return new AppModule_ProvideAccountMissingHandlerFactory(module);
  }
}
