/*
 * Turns a Notification into an INSERT OR IGNORE over its thirteen columns for the DAO's insert().
 * createQuery supplies the SQL, and bind fills its placeholders in column order. Nullable
 * references bind NULL, and numeric getters bind as longs.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.ActionContextConverter;
import com.weldetra.android.roomdb.entity.Notification;
import com.google.gson.Gson;

class NotificationInsertAdapter extends EntityInsertionAdapter<Notification> {
  public NotificationInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR IGNORE turns a conflicting row into a silent no-op rather than an error.
    return "INSERT OR IGNORE INTO `Notification` (`id`,`category_icon`,`has_clicked`,`type`,`unread`,`hidden`,`title`,`text`,`time_modified`,`time_created`,`android_link`,`action_context`,`thumbnail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Index order must match the column list in createQuery(): 13 slots, with hidden at 6 and android_link at
   * 11.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt, Notification value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }

    if (value.getCategoryIcon() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getCategoryIcon());
    }

    stmt.bindLong(3, value.getHasClicked());
    stmt.bindLong(4, value.getType());
    stmt.bindLong(5, value.getUnread());
    stmt.bindLong(6, value.getHidden());

    if (value.getTitle() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getTitle());
    }

    if (value.getText() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getText());
    }

    stmt.bindLong(9, value.getTimeModified());
    stmt.bindLong(10, value.getTimeCreated());

    if (value.getLink() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getLink());
    }

    // The action context is serialised to JSON with a new Gson instance; a null context stores
    // NULL.
    ActionContextConverter.ActionContext actionContext = value.getActionContext();
    String _tmp;
    if (actionContext == null) {
      _tmp = null;
    } else {
      _tmp = new Gson().toJson(actionContext);
    }
    if (_tmp == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, _tmp);
    }

    if (value.getThumbnail() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getThumbnail());
    }
  }
}
