/*
 * Injects a LoggerManager into an existing LoggingService. create() stores the provider, and each
 * injectMembers() call rejects null and sets the service's loggerManager field from a fresh
 * provider lookup.
 */
package com.weldetra.android.log;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggingService_MembersInjector implements MembersInjector {
  private final Provider<LoggerManager> loggerManagerProvider;

  @Override
  public final void injectMembers(Object instance) {
    // An argument of another type fails here with ClassCastException; null passes the cast and is
    // caught just below.
    LoggingService service = (LoggingService) instance;
    if (service == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    service.loggerManager = loggerManagerProvider.get();
  }

  private LoggingService_MembersInjector(Provider<LoggerManager> loggerManagerProvider) {
    assert loggerManagerProvider != null;
    this.loggerManagerProvider = loggerManagerProvider;
  }

  public static MembersInjector<LoggingService> create(Provider<LoggerManager> loggerManagerProvider) {  
    return new LoggingService_MembersInjector(loggerManagerProvider);
  }
}
