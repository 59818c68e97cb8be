/*
 * Provider that builds a new UserInfoImpl on each get call, taking a Context and a GlowAccounts
 * from the two injected providers at that moment.
 */
package com.weldetra.android.community;

import android.content.Context;

import com.weldetra.android.model.GlowAccounts;

import javax.inject.Provider;

public final class UserInfoImpl_Factory implements Provider {
  public final Provider<Context> contextProvider;
  public final Provider<GlowAccounts> glowAccountsProvider;

  public UserInfoImpl_Factory(
      Provider<Context> contextProvider,
      Provider<GlowAccounts> glowAccountsProvider) {
    this.contextProvider = contextProvider;
    this.glowAccountsProvider = glowAccountsProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached, so every call returns a fresh instance.
    return new UserInfoImpl(
        contextProvider.get(),
        glowAccountsProvider.get()
    );
  }
}
