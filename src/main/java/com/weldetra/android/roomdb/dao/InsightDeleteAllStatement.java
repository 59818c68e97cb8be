/*
 * Supplies the SQL for the shared statement that deleteAll acquires and runs, removing every row
 * of insights with no arguments.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class InsightDeleteAllStatement extends SharedSQLiteStatement {
  public InsightDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM insights";
  }
}
