/*
 * Binds a UserDailyTodo into an INSERT OR IGNORE on user_daily_todo. When the new row clashes with
 * an existing one on a unique key, the new row is dropped and the stored row stays unchanged.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.UserDailyTodo;

class UserDailyTodoInsertIgnoreAdapter extends EntityInsertionAdapter<UserDailyTodo> {
  public UserDailyTodoInsertIgnoreAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Same columns and placeholder order as UserDailyTodoInsertAdapter; only the conflict clause
    // differs.
    return "INSERT OR IGNORE INTO `user_daily_todo` (`date`,`serialized_todos`,`serialized_dones`,`time_created`,`time_modified`,`time_removed`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, UserDailyTodo value) {
    // Null text fields are bound as SQL NULL, and the times are bound as longs in positions 4 to
    // 6.
    if (value.date == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.date);
    }
    if (value.serializedTodos == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.serializedTodos);
    }
    if (value.serializedDones == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.serializedDones);
    }
    stmt.bindLong(4, value.getTimeCreated());
    stmt.bindLong(5, value.getTimeModified());
    stmt.bindLong(6, value.getTimeRemoved());
  }
}
