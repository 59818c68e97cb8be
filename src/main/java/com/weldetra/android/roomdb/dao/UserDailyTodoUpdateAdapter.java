/*
 * Rewrites all six columns of the user_daily_todo row whose date equals the entity's date.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.UserDailyTodo;

class UserDailyTodoUpdateAdapter extends EntityDeletionOrUpdateAdapter<UserDailyTodo> {
  public UserDailyTodoUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE means that if the new values clash with another row on a unique key, this row's
    // update is skipped with no error.
    return "UPDATE OR IGNORE `user_daily_todo` SET `date` = ?,`serialized_todos` = ?,`serialized_dones` = ?,`time_created` = ?,`time_modified` = ?,`time_removed` = ? WHERE `date` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, UserDailyTodo value) {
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
    // Placeholder 7 is the WHERE date and repeats placeholder 1, so the date itself never changes.
    // A null date binds NULL here, and date = NULL matches no row, so the update then changes
    // nothing.
    if (value.date == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.date);
    }
  }
}
