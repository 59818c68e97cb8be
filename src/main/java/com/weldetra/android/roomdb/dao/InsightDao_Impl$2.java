package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared statement for deleteByType; the one placeholder is the type.
 */
class InsightDao_Impl$2 extends SharedSQLiteStatement {
  public InsightDao_Impl$2(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM insights WHERE type = ?";
  }
}
