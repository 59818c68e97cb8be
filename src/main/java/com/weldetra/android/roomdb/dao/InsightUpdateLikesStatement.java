/*
 * Supplies the shared UPDATE behind the DAO's update, setting like_count and liked, in that
 * placeholder order, on every insights row whose type matches.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class InsightUpdateLikesStatement extends SharedSQLiteStatement {
  public InsightUpdateLikesStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR IGNORE insights SET like_count = ?, liked = ?  WHERE type = ?";
  }
}
