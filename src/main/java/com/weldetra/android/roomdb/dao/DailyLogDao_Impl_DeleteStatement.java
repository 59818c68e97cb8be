/*
 * Supplies the reusable statement that removes every row from daily_log_v2, with no filter on user
 * or date.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DailyLogDao_Impl_DeleteStatement extends SharedSQLiteStatement {
  public DailyLogDao_Impl_DeleteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM daily_log_v2";
    return _query;
  }
}
