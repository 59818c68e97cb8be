/*
 * Returns a new MedicalLogRepository on each get(), taking a Context and a MedicalLogDao from the
 * two held providers at that call rather than at construction.
 */
package com.weldetra.android.roomdb;

import android.content.Context;

import com.weldetra.android.roomdb.dao.MedicalLogDao;

import javax.inject.Provider;

public final class MedicalLogRepository_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<MedicalLogDao> medicalLogDaoProvider;

  public MedicalLogRepository_Factory(Provider<Context> contextProvider,
      Provider<MedicalLogDao> medicalLogDaoProvider) {
    this.contextProvider = contextProvider;
    this.medicalLogDaoProvider = medicalLogDaoProvider;
  }

  @Override
  public final Object get() {
    return new MedicalLogRepository(contextProvider.get(), medicalLogDaoProvider.get());
  }
}
