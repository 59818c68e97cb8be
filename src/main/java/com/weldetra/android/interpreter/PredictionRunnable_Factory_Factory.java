/*
 * Supplies PredictionRunnable.Factory instances to the injection graph. create() wraps four
 * providers, and each get() asks them for a value in this order: period manager, database model,
 * sync file manager, context. It hands all four to a new PredictionRunnable.Factory. The
 * constructor is private, so create() is the only way in.
 */
package com.weldetra.android.interpreter;

import android.content.Context;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.sync.SyncFileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PredictionRunnable_Factory_Factory implements Factory {
  private final Provider<PeriodManager> periodManagerProvider;

  private final Provider<DbModel> dbModelProvider;

  private final Provider<SyncFileManager> syncFileManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * The providers are queried on every invocation, so providers that build fresh objects give each
   * PredictionRunnable.Factory its own dependencies.
   */
  @Override public final Object get() {
    return new PredictionRunnable.Factory(
      periodManagerProvider.get(), 
      dbModelProvider.get(), 
      syncFileManagerProvider.get(), 
      contextProvider.get());
  }

  private PredictionRunnable_Factory_Factory(
      Provider<PeriodManager> periodManagerProvider, 
      Provider<DbModel> dbModelProvider, 
      Provider<SyncFileManager> syncFileManagerProvider, 
      Provider<Context> contextProvider) {
    // These null checks rely on Java assertions and are skipped when assertions are disabled.
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert syncFileManagerProvider != null;
    this.syncFileManagerProvider = syncFileManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<PredictionRunnable.Factory> create(
      Provider<PeriodManager> periodManagerProvider, 
      Provider<DbModel> dbModelProvider, 
      Provider<SyncFileManager> syncFileManagerProvider, 
      Provider<Context> contextProvider) {  
    return new PredictionRunnable_Factory_Factory(periodManagerProvider, dbModelProvider, syncFileManagerProvider, contextProvider);
  }
}
