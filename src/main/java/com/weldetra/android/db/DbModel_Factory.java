/*
 * Supplies DbModel instances for Dagger injection: create wraps a Context provider, and each get
 * call takes a Context from that provider and builds a new DbModel from it.
 */
package com.weldetra.android.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbModel_Factory implements Factory<DbModel> {
  private final Provider<Context> contextProvider;

  private DbModel_Factory(Provider<Context> contextProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted here
    // and fails later inside get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbModel get() {
    return new DbModel(contextProvider.get());
  }

  public static Factory<DbModel> create(Provider<Context> contextProvider) {
    return new DbModel_Factory(contextProvider);
  }
}
