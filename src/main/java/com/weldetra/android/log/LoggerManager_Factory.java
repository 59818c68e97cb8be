/*
 * Builds a LoggerManager from injected providers. It asks for the context, user service and
 * log-item DAO anew on each get(), so every call returns a new manager.
 */
package com.weldetra.android.log;

import android.content.Context;

import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.dao.LogItemDao;

import javax.inject.Provider;

public final class LoggerManager_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<UserService> userServiceProvider;

  public final Provider<LogItemDao> logItemDaoProvider;

  public LoggerManager_Factory(Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider, Provider<LogItemDao> logItemDaoProvider) {
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.logItemDaoProvider = logItemDaoProvider;
  }

  /**
   * The context is passed straight through. The manager reads user prefs and the device id from it
   * in its own constructor.
   */
  @Override public final Object get() {
    return new LoggerManager(contextProvider.get(), userServiceProvider.get(), logItemDaoProvider.get());
  }
}
