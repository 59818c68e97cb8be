/*
 * Supplies Room a parameterless SQL string that the shared statement compiles once and reuses.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes every notification row with no filter.
 */
class NotificationDeleteAllStatement extends SharedSQLiteStatement {
  public NotificationDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Notification";
  }
}
