/*
 * Returns a new OpkLogRepository on each get(), asking the held provider for its OpkLogDao at that
 * call.
 */
package com.weldetra.android.roomdb;

import com.weldetra.android.roomdb.dao.OpkLogDao;

import javax.inject.Provider;

public final class OpkLogRepository_Factory implements Provider {
  public final Provider<OpkLogDao> opkLogDaoProvider;

  public OpkLogRepository_Factory(Provider<OpkLogDao> opkLogDaoProvider) {
    this.opkLogDaoProvider = opkLogDaoProvider;
  }

  @Override
  public final Object get() {
    return new OpkLogRepository(opkLogDaoProvider.get());
  }
}
