/*
 * Turns a Notification into an UPDATE that rewrites all thirteen columns of the row with the same
 * id, used by updateRecord() through handle.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.ActionContextConverter;
import com.weldetra.android.roomdb.entity.Notification;
import com.google.gson.Gson;

class NotificationUpdateAdapter extends EntityDeletionOrUpdateAdapter<Notification> {
  public NotificationUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Unlike the statement behind updateWithAction, this one also sets hidden.
    return "UPDATE OR IGNORE `Notification` SET `id` = ?,`category_icon` = ?,`has_clicked` = ?,`type` = ?,`unread` = ?,`hidden` = ?,`title` = ?,`text` = ?,`time_modified` = ?,`time_created` = ?,`android_link` = ?,`action_context` = ?,`thumbnail` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Notification value) {
    // Slots 1 to 13 follow the SET list in order, with hidden at 6 and android_link at 11.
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

    // Serialised with a new Gson instance, the same way as in the insert adapter; a null context
    // stores NULL.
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

    // Slot 14 is the WHERE id, the same value as slot 1; a null id matches no row, so nothing is
    // updated.
    if (value.getId() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindLong(14, value.getId());
    }
  }
}
