/*
 * Statement that removes every user_daily_todo row; UserDailyTodoDao_Impl.deleteAll runs it inside
 * a transaction.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UserDailyTodoDeleteAllStatement extends SharedSQLiteStatement {
  public UserDailyTodoDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM user_daily_todo";
    return _query;
  }
}
