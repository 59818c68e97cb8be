/*
 * Builds a StatusChangeManager on each get() from the current Context and DbModel supplied by the
 * two providers that create() captured; no instance is reused between calls.
 */
package com.weldetra.android.model;

import android.content.Context;

import com.weldetra.android.db.DbModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusChangeManager_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<DbModel> dbModelProvider;

  @Override public final Object get() {
    return new StatusChangeManager(
      contextProvider.get(), 
      dbModelProvider.get());
  }

  private StatusChangeManager_Factory(
      Provider<Context> contextProvider, 
      Provider<DbModel> dbModelProvider) {
    // These checks are assertion-based only; with assertions disabled, a null provider surfaces as
    // a NullPointerException inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
  }

  public static Factory<StatusChangeManager> create(
      Provider<Context> contextProvider, 
      Provider<DbModel> dbModelProvider) {  
    return new StatusChangeManager_Factory(contextProvider, dbModelProvider);
  }
}
