/*
 * Supplies a new AccountMissingHandlerImpl on each get() as the community module's
 * AccountMissingHandler; get() forwards to the static proxyProvideAccountMissingHandler, which
 * first checks that a module was given.
 */
package com.weldetra.android.di;

import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.ui.AccountMissingHandlerImpl;

import java.util.Objects;

import javax.inject.Provider;

public final class CommunityModule_ProvideAccountMissingHandlerFactory implements Provider {
  public final CommunityModule module;

  public CommunityModule_ProvideAccountMissingHandlerFactory(CommunityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return proxyProvideAccountMissingHandler(module);
  }

  public static AccountMissingHandler proxyProvideAccountMissingHandler(CommunityModule instance) {
    Objects.requireNonNull(instance);
    return new AccountMissingHandlerImpl();
  }
}
