package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Removes every notification row with no filter.
 */
class NotificationDao_Impl$4 extends SharedSQLiteStatement {
  public NotificationDao_Impl$4(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Notification";
  }
}
