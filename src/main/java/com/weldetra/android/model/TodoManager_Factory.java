package com.weldetra.android.model;

import android.content.Context;

import com.weldetra.android.db.DbModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodoManager_Factory implements Factory {
  private final Provider<DbModel> dbModelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PeriodManager> periodManagerProvider;

  @Override public final Object get() {
    return new TodoManager(
      dbModelProvider.get(), 
      contextProvider.get(), 
      periodManagerProvider.get());
  }

  private TodoManager_Factory(
      Provider<DbModel> dbModelProvider, 
      Provider<Context> contextProvider, 
      Provider<PeriodManager> periodManagerProvider) {
    // These checks run only when assertions are enabled.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert periodManagerProvider != null;
    this.periodManagerProvider = periodManagerProvider;
  }

  public static Factory<TodoManager> create(
      Provider<DbModel> dbModelProvider, 
      Provider<Context> contextProvider, 
      Provider<PeriodManager> periodManagerProvider) {  
    return new TodoManager_Factory(dbModelProvider, contextProvider, periodManagerProvider);
  }
}
