/*
 * Binds one Insight into a fifteen-column INSERT OR IGNORE on insights, placing each getter's
 * value at the index of its column in the statement's column list.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.Insight;

class InsightInsertAdapter extends EntityInsertionAdapter<Insight> {
  public InsightInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE makes SQLite skip, without an error, a row that would break a uniqueness, not-null
    // or other constraint, so an insert that conflicts leaves the stored row as it was.
    return "INSERT OR IGNORE INTO `insights` (`id`,`type`,`body`,`title`,`icon`,`liked`,`like_count`,`page_url`,`date`,`time_created`,`source`,`link`,`html_body`,`is_premium`,`image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Insight insight) {
    // Bind indexes follow the column list above, from 1 for id to 15 for image; a null id binds
    // NULL and a set id is written through intValue.
    if (insight.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, insight.getId().intValue());
    }
    statement.bindLong(2, insight.getType());
    if (insight.getBody() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, insight.getBody());
    }
    if (insight.getTitle() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, insight.getTitle());
    }
    if (insight.getIcon() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, insight.getIcon());
    }
    // The boolean becomes 1 or 0 because the column holds an integer; reads treat any nonzero
    // value as true.
    byte liked;
    if (insight.getLiked()) {
      liked = 1;
    } else {
      liked = 0;
    }
    statement.bindLong(6, liked);
    statement.bindLong(7, insight.getLikeCount());
    if (insight.getPageUrl() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, insight.getPageUrl());
    }
    if (insight.getDate() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, insight.getDate());
    }
    statement.bindLong(10, insight.getTimeCreated());
    if (insight.getSource() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, insight.getSource());
    }
    if (insight.getSourceLink() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, insight.getSourceLink());
    }
    if (insight.getHtmlBody() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, insight.getHtmlBody());
    }
    // is_premium is stored exactly as the Insight holds it, with no mapping, while each string
    // getter above is checked so a null goes in as SQL NULL through bindNull.
    statement.bindLong(14, insight.getPremium());
    if (insight.getImage() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, insight.getImage());
    }
  }
}
