package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement for deleteAll; it has no placeholders to bind.
 */
class InsightDao_Impl$4 extends SharedSQLiteStatement {
  public InsightDao_Impl$4(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM insights";
  }
}
