/*
 * Builds PregnantStatusManager instances for dependency injection. Each get call takes a
 * StatusHistoryDao from the held provider and constructs a new manager, so no instance is cached
 * here.
 */
package com.weldetra.android.ui.pregnant;

import com.weldetra.android.roomdb.dao.StatusHistoryDao;

import javax.inject.Provider;

public final class PregnantStatusManager_Factory implements Provider {
  public final Provider<StatusHistoryDao> statusHistoryDaoProvider;

  public PregnantStatusManager_Factory(Provider<StatusHistoryDao> statusHistoryDaoProvider) {
    this.statusHistoryDaoProvider = statusHistoryDaoProvider;
  }

  @Override
  public final Object get() {
    return new PregnantStatusManager(statusHistoryDaoProvider.get());
  }
}
