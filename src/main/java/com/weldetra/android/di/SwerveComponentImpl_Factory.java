/*
 * Creates SwerveComponentImpl for the Dagger graph from three providers. get resolves the Context
 * immediately but forwards the client and account providers unresolved, so those are looked up
 * only when the component's methods run. No instance is cached, so every get returns a new
 * SwerveComponentImpl.
 */
package com.weldetra.android.di;

import android.content.Context;

import com.weldetra.android.model.GlowAccounts;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SwerveComponentImpl_Factory implements Factory<SwerveComponentImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GlowAccounts> glowAccountsProvider;

  private SwerveComponentImpl_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GlowAccounts> glowAccountsProvider) {
    // Assertions check these only when enabled; otherwise nulls are stored and surface later, at
    // get or inside SwerveComponentImpl.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert glowAccountsProvider != null;
    this.glowAccountsProvider = glowAccountsProvider;
  }

  @Override
  public SwerveComponentImpl get() {
    // Only the context is resolved here; passing the other two as providers defers creating the
    // HTTP client and reading the account until IapApi or user info is requested.
    return new SwerveComponentImpl(contextProvider.get(), okHttpClientProvider,
        glowAccountsProvider);
  }

  /**
   * Public entry point, since the constructor is private; it stores the providers without calling
   * any of them.
   */
  public static Factory<SwerveComponentImpl> create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GlowAccounts> glowAccountsProvider) {    return new SwerveComponentImpl_Factory(contextProvider, okHttpClientProvider, glowAccountsProvider);
  }
}
