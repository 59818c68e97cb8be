/*
 * Builds DailyInfoManager instances for dependency injection: create() wraps five providers in a
 * factory, and each get() resolves them into constructor arguments. The pusher goes over as its
 * provider rather than a resolved instance, so the manager decides when a Pusher is fetched.
 */
package com.weldetra.android.ui.home;

import android.content.Context;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.TaskManager;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.sync.Pusher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new DailyInfoManager on each get(); the component scopes it with DoubleCheck.
 */
public final class DailyInfoManager_Factory implements Factory<DailyInfoManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<DbModel> dbModelProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * Kept as a provider and passed unresolved by get(), unlike the other four.
   */
  private final Provider<Pusher> pusherProvider;

  /**
   * Argument order must match the DailyInfoManager constructor: context, task manager, db model,
   * user service, pusher.
   */
  @Override public final DailyInfoManager get() {
    // Context, task manager, db model and user service are requested anew on every call; whether
    // each returns the same instance depends on its provider.
    return new DailyInfoManager(
      contextProvider.get(), 
      taskManagerProvider.get(), 
      dbModelProvider.get(), 
      userServiceProvider.get(), 
      pusherProvider);
  }

  private DailyInfoManager_Factory(
      Provider<Context> contextProvider, 
      Provider<TaskManager> taskManagerProvider, 
      Provider<DbModel> dbModelProvider, 
      Provider<UserService> userServiceProvider, 
      Provider<Pusher> pusherProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider is stored
    // and throws NullPointerException later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert taskManagerProvider != null;
    this.taskManagerProvider = taskManagerProvider;
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert pusherProvider != null;
    this.pusherProvider = pusherProvider;
  }

  /**
   * Public entry point, since the constructor is private; it adds no checks beyond the
   * constructor's assertions.
   */
  public static Factory<DailyInfoManager> create(
      Provider<Context> contextProvider, 
      Provider<TaskManager> taskManagerProvider, 
      Provider<DbModel> dbModelProvider, 
      Provider<UserService> userServiceProvider, 
      Provider<Pusher> pusherProvider) {  
    return new DailyInfoManager_Factory(contextProvider, taskManagerProvider, dbModelProvider, userServiceProvider, pusherProvider);
  }
}
