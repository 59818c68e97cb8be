/*
 * Statement removing the status 2 rows that have a non-null end_date, the same rows
 * getAllCompleted lists; deleteCompleted runs it.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class StatusHistoryDeleteCompletedStatement extends SharedSQLiteStatement {
  public StatusHistoryDeleteCompletedStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "Delete FROM status_history WHERE status = 2 AND end_date is not null";
    return _query;
  }
}
