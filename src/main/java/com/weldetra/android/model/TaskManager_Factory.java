/*
 * Constructs TaskManager objects for injection. create() keeps providers for the database model,
 * context and user service, and each get() passes their current values, in that order, to a new
 * TaskManager.
 */
package com.weldetra.android.model;

import android.content.Context;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.rest.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskManager_Factory implements Factory {
  private final Provider<DbModel> dbModelProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  @Override public final Object get() {
    // The TaskManager constructor checks its arguments with Preconditions.checkNotNull, so a
    // provider returning null makes this call throw NullPointerException.
    return new TaskManager(
      dbModelProvider.get(), 
      contextProvider.get(), 
      userServiceProvider.get());
  }

  private TaskManager_Factory(
      Provider<DbModel> dbModelProvider, 
      Provider<Context> contextProvider, 
      Provider<UserService> userServiceProvider) {
    // These checks are active only with assertions enabled.
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  public static Factory<TaskManager> create(
      Provider<DbModel> dbModelProvider, 
      Provider<Context> contextProvider, 
      Provider<UserService> userServiceProvider) {  
    return new TaskManager_Factory(dbModelProvider, contextProvider, userServiceProvider);
  }
}
