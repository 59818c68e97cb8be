/*
 * Rewrites all five columns of the status_history row whose id equals the entity's id;
 * StatusHistoryDao_Impl.update uses it.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.StatusHistory;

class StatusHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<StatusHistory> {
  public StatusHistoryUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE means a uniqueness clash caused by the new values is resolved by deleting the
    // clashing row instead of failing.
    return "UPDATE OR REPLACE `status_history` SET `id` = ?,`start_date` = ?,`end_date` = ?,`status` = ?,`treatment_type` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, StatusHistory value) {
    stmt.bindLong(1, value.getId());
    if (value.getStartDate() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getStartDate());
    }
    if (value.getEndDate() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getEndDate());
    }
    stmt.bindLong(4, value.getStatus());
    stmt.bindLong(5, value.getTreatmentType());
    // Placeholder 6 is the WHERE id and gets the same value as placeholder 1, so the SET never
    // changes a row's id: an entity with id 5 updates row 5 and writes 5 back.
    stmt.bindLong(6, value.getId());
  }
}
