/*
 * Statement that empties status_history with no filter, shared by the deleteAll and clearHistory
 * methods of StatusHistoryDao_Impl.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class StatusHistoryDeleteAllStatement extends SharedSQLiteStatement {
  public StatusHistoryDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM status_history";
    return _query;
  }
}
