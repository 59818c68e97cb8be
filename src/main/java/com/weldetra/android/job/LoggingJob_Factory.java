/*
 * Supplies LoggingJob instances, building each one from the LoggerManager its provider returns at
 * get() time.
 */
package com.weldetra.android.job;

import com.weldetra.android.log.LoggerManager;

import javax.inject.Provider;

public final class LoggingJob_Factory implements Provider {
  public final Provider<LoggerManager> loggerManagerProvider;

  public LoggingJob_Factory(Provider<LoggerManager> loggerManagerProvider) {
    this.loggerManagerProvider = loggerManagerProvider;
  }

  @Override
  public final Object get() {
    return new LoggingJob(loggerManagerProvider.get());
  }
}
