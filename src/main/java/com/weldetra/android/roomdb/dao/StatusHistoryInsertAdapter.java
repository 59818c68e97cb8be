/*
 * Binds a StatusHistory into an INSERT OR REPLACE on status_history; StatusHistoryDao_Impl's
 * insert and insertAll both use it.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.StatusHistory;

class StatusHistoryInsertAdapter extends EntityInsertionAdapter<StatusHistory> {
  public StatusHistoryInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL, so an object with id 0 is inserted with no id
    // given, while a nonzero id such as 7 is bound as 7 unchanged.
    return "INSERT OR REPLACE INTO `status_history` (`id`,`start_date`,`end_date`,`status`,`treatment_type`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, StatusHistory value) {
    stmt.bindLong(1, value.getId());
    // A null start or end date is bound as SQL NULL rather than being passed to bindString.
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
  }
}
