/*
 * Supplies the reusable statement that deletes every row of daily_task; DailyTaskDao_Impl runs it
 * from deleteAll.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DailyTaskDao_Impl_DeleteStatement extends SharedSQLiteStatement {
  public DailyTaskDao_Impl_DeleteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM daily_task";
    return _query;
  }
}
