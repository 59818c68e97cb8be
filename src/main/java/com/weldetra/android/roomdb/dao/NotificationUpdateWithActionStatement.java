/*
 * Holds the reusable UPDATE for updateWithAction(), with twelve SET columns that leave out hidden
 * plus the id in the WHERE clause, for thirteen parameters in all.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class NotificationUpdateWithActionStatement extends SharedSQLiteStatement {
  public NotificationUpdateWithActionStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR IGNORE Notification SET id = ?, category_icon = ?, has_clicked = ?, type = ?, unread = ?, title = ?, text = ?, time_modified = ?, time_created = ?, android_link = ?, action_context = ?, thumbnail = ?  WHERE id = ?";
  }
}
