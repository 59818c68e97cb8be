/*
 * Supplies the SQL for the shared statement behind deleteByType, removing the insights rows whose
 * type equals its one bound argument.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class InsightDeleteByTypeStatement extends SharedSQLiteStatement {
  public InsightDeleteByTypeStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM insights WHERE type = ?";
  }
}
