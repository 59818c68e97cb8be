/*
 * Holds the application-scoped Context and the DbModel supplied by injection, shared as a single
 * @Singleton instance.
 */
package com.weldetra.android.appointment;

import android.content.Context;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.base.ForApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppointmentHelper {

  private final Context context;
  private final DbModel dbModel;

  @Inject
  public AppointmentHelper(@ForApplication Context context, DbModel dbModel) {
    this.context = context;
    this.dbModel = dbModel;
  }

}
