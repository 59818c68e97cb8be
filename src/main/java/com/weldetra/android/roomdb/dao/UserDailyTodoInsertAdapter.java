/*
 * Binds a UserDailyTodo into an INSERT OR REPLACE on user_daily_todo, so a new row that clashes
 * with an existing one on a unique key replaces it; UserDailyTodoDao_Impl.insertAll uses it.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.UserDailyTodo;

class UserDailyTodoInsertAdapter extends EntityInsertionAdapter<UserDailyTodo> {
  public UserDailyTodoInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `user_daily_todo` (`date`,`serialized_todos`,`serialized_dones`,`time_created`,`time_modified`,`time_removed`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, UserDailyTodo value) {
    // Placeholders follow the column order in createQuery: the three nullable text fields, each
    // bound as NULL when the field is null, then the three times as longs.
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
