/*
 * Deletes one status_history row, matching only on its id; StatusHistoryDao_Impl.delete passes
 * each entity through it.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.StatusHistory;

class StatusHistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<StatusHistory> {
  public StatusHistoryDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  /**
   * The single placeholder is the id, which bind fills from the entity, so no other field affects
   * which row goes.
   */
  @Override
  public final String createQuery() {
    return "DELETE FROM `status_history` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, StatusHistory value) {
    stmt.bindLong(1, value.getId());
  }
}
