/*
 * Builds ActivityScorePredictor.Factory objects for dependency injection. create() stores the
 * three providers. Each get() call pulls a current DbModel, SyncFileManager and Context from them
 * and passes them, in that order, to a new ActivityScorePredictor.Factory.
 */
package com.weldetra.android.interpreter;

import android.content.Context;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.sync.SyncFileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityScorePredictor_Factory_Factory implements Factory {
  private final Provider<DbModel> dbModelProvider;

  private final Provider<SyncFileManager> syncFileManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Nothing is cached here, so every call returns a distinct object; any sharing comes from the
   * providers themselves.
   */
  @Override public final Object get() {
    return new ActivityScorePredictor.Factory(
      dbModelProvider.get(), 
      syncFileManagerProvider.get(), 
      contextProvider.get());
  }

  private ActivityScorePredictor_Factory_Factory(
      Provider<DbModel> dbModelProvider, 
      Provider<SyncFileManager> syncFileManagerProvider, 
      Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, when get() calls it.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert syncFileManagerProvider != null;
    this.syncFileManagerProvider = syncFileManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<ActivityScorePredictor.Factory> create(
      Provider<DbModel> dbModelProvider, 
      Provider<SyncFileManager> syncFileManagerProvider, 
      Provider<Context> contextProvider) {  
    return new ActivityScorePredictor_Factory_Factory(dbModelProvider, syncFileManagerProvider, contextProvider);
  }
}
