/*
 * Stores, updates, counts and lists Notification rows in a Room database. Writes go through four
 * helper objects built once in the constructor and reused on every call; each write binds its
 * values and then runs inside beginTransaction, setTransactionSuccessful and endTransaction, so a
 * thrown exception leaves the table unchanged. Reads take a pooled query, bind at most one time
 * argument and map cursor rows to Notification objects by column name. Each read closes its cursor
 * and releases its query in a finally block. The action_context column holds text that
 * ActionContextConverter.fromJson turns back into an object when rows are read.
 */
package com.weldetra.android.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.ActionContextConverter;
import com.weldetra.android.roomdb.entity.Notification;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDao_Impl extends NotificationDao {
  /**
   * Database whose transactions wrap every write here; every read goes through DBUtil.query on it.
   */
  public final RoomDatabase __db;

  /**
   * Runs the INSERT OR IGNORE statement for insert(); a row that would break a constraint is
   * skipped without error.
   */
  public final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  /**
   * Rewrites all thirteen columns of the row matched by id, for updateRecord().
   */
  public final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  /**
   * Shared compiled statement behind updateWithAction(); its twelve SET columns leave hidden
   * untouched, and each acquire must be paired with a release so the next caller can reuse it.
   */
  public final SharedSQLiteStatement __updateAdapterOfNotification_1;

  /**
   * Shared statement run by deleteAll(), acquired and released around each call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each adapter and statement is built once and binds fresh values on every call, so one DAO
   * instance serves all of its callers.
   */
  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new NotificationInsertAdapter(__db);
    this.__updateAdapterOfNotification = new NotificationUpdateAdapter(__db);
    this.__updateAdapterOfNotification_1 = new NotificationUpdateWithActionStatement(__db);
    this.__preparedStmtOfDeleteAll = new NotificationDeleteAllStatement(__db);
  }

  @Override
  public void insert(Notification notification) {
    // Room check that rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With INSERT OR IGNORE a conflicting row writes nothing, and because this method returns
      // void the caller is not told.
      __insertionAdapterOfNotification.insert(notification);
      // Without this mark endTransaction rolls back, so an exception from insert leaves the table
      // as it was.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public final void save(Notification[] notifications, boolean flag) {
    __db.beginTransaction();
    try {
      // If the base method throws, setTransactionSuccessful is skipped and endTransaction discards
      // every write it made, so the batch is stored whole or not at all.
      super.save(notifications, flag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int updateRecord(Notification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows the UPDATE changed; for example, a notification whose id
      // has no stored row gives 0, and a null id gives 0 because WHERE id = NULL is never true.
      _total +=__updateAdapterOfNotification.handle(notification);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int updateWithAction(Long id, String category_icon, int has_clicked, long type,
      int unread, String title, String text, long time_modified, long time_created, String link,
      String action_context, final String thumbnail) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement, which the finally block below hands back with release.
    final SupportSQLiteStatement _stmt = __updateAdapterOfNotification_1.acquire();
    // Slots follow the SQL in NotificationUpdateWithActionStatement: 1 to 12 are the SET values in
    // column order and 13 is the WHERE id. As a result id is bound twice and the row keeps its
    // key.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    if (category_icon == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, category_icon);
    }
    _stmt.bindLong(3, has_clicked);
    _stmt.bindLong(4, type);
    _stmt.bindLong(5, unread);
    if (title == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindString(6, title);
    }
    if (text == null) {
      _stmt.bindNull(7);
    } else {
      _stmt.bindString(7, text);
    }
    _stmt.bindLong(8, time_modified);
    _stmt.bindLong(9, time_created);
    // The link argument fills the android_link column.
    if (link == null) {
      _stmt.bindNull(10);
    } else {
      _stmt.bindString(10, link);
    }
    // action_context is bound as the caller's string with no conversion, whereas the insert and
    // update adapters serialise an object with Gson.
    if (action_context == null) {
      _stmt.bindNull(11);
    } else {
      _stmt.bindString(11, action_context);
    }
    if (thumbnail == null) {
      _stmt.bindNull(12);
    } else {
      _stmt.bindString(12, thumbnail);
    }
    if (id == null) {
      _stmt.bindNull(13);
    } else {
      _stmt.bindLong(13, id);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no row has this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, and on the exception path as well, so the shared statement
      // is never left held.
      __updateAdapterOfNotification_1.release(_stmt);
    }
  }

  @Override
  public final void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell how many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public final long countByUser(long time_created) {
    // Counts rows created strictly after the given time and leaves out six type values; count()
    // uses the same exclusion list.
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE time_created > ? AND type NOT IN (70, 71, 72, 73, 23, 49)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time_created);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      // COUNT(*) yields one row, so the 0 branch covers only an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<Notification> getByUser(long time_modified) {
    // Clicked notifications modified at or after the given time; this bound is inclusive, unlike
    // the strict > in countByUser().
    final String _sql = "SELECT * FROM Notification WHERE time_modified >= ? AND has_clicked=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time_modified);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "category_icon");
      final int _cursorIndexOfHasClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "has_clicked");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "time_created");
      // The link property lives in the column named android_link.
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "android_link");
      final int _cursorIndexOfActionContext = CursorUtil.getColumnIndexOrThrow(_cursor, "action_context");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      // Presized to the row count so the list does not grow while it fills.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        final Long _tmpId;
        // Nullable columns are tested with isNull and become null; integer columns are read
        // directly.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpCategoryIcon;
        if (_cursor.isNull(_cursorIndexOfCategoryIcon)) {
          _tmpCategoryIcon = null;
        } else {
          _tmpCategoryIcon = _cursor.getString(_cursorIndexOfCategoryIcon);
        }
        _item.setCategoryIcon(_tmpCategoryIcon);
        final int _tmpHasClicked;
        _tmpHasClicked = _cursor.getInt(_cursorIndexOfHasClicked);
        _item.setHasClicked(_tmpHasClicked);
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        _item.setUnread(_tmpUnread);
        final int _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden);
        _item.setHidden(_tmpHidden);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final long _tmpTimeModified;
        _tmpTimeModified = _cursor.getLong(_cursorIndexOfTimeModified);
        _item.setTimeModified(_tmpTimeModified);
        final long _tmpTimeCreated;
        _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
        _item.setTimeCreated(_tmpTimeCreated);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final ActionContextConverter.ActionContext _tmpActionContext;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfActionContext)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfActionContext);
        }
        // The stored text, or null, goes to ActionContextConverter.fromJson to rebuild the object.
        _tmpActionContext = ActionContextConverter.fromJson(_tmp);
        _item.setActionContext(_tmpActionContext);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _item.setThumbnail(_tmpThumbnail);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final int countUnread(long since) {
    // Counts unread rows modified at or after since; this exclusion list has eight type values,
    // adding 123 and 2001 to the six used by count() and countByUser().
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE unread!=0 AND time_modified >= ? AND type NOT IN (70, 71, 72, 73, 23, 123, 49, 2001) LIMIT 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, since);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final long count() {
    // Counts every unread row regardless of time, with the same six excluded types as
    // countByUser().
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE unread!=0 AND type NOT IN (70, 71, 72, 73, 23, 49)";
    // Zero bind arguments because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<Notification> getAll() {
    // Returns only rows not marked hidden, newest time_created first, at most 100.
    final String _sql = "SELECT * FROM Notification WHERE hidden!=1 ORDER BY time_created DESC LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Uses the same name-based lookup and row mapping as getByUser(); a change to the
      // Notification columns must be made in both places.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "category_icon");
      final int _cursorIndexOfHasClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "has_clicked");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
      final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "time_created");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "android_link");
      final int _cursorIndexOfActionContext = CursorUtil.getColumnIndexOrThrow(_cursor, "action_context");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpCategoryIcon;
        if (_cursor.isNull(_cursorIndexOfCategoryIcon)) {
          _tmpCategoryIcon = null;
        } else {
          _tmpCategoryIcon = _cursor.getString(_cursorIndexOfCategoryIcon);
        }
        _item.setCategoryIcon(_tmpCategoryIcon);
        final int _tmpHasClicked;
        _tmpHasClicked = _cursor.getInt(_cursorIndexOfHasClicked);
        _item.setHasClicked(_tmpHasClicked);
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        _item.setUnread(_tmpUnread);
        final int _tmpHidden;
        _tmpHidden = _cursor.getInt(_cursorIndexOfHidden);
        _item.setHidden(_tmpHidden);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final long _tmpTimeModified;
        _tmpTimeModified = _cursor.getLong(_cursorIndexOfTimeModified);
        _item.setTimeModified(_tmpTimeModified);
        final long _tmpTimeCreated;
        _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
        _item.setTimeCreated(_tmpTimeCreated);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final ActionContextConverter.ActionContext _tmpActionContext;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfActionContext)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfActionContext);
        }
        _tmpActionContext = ActionContextConverter.fromJson(_tmp);
        _item.setActionContext(_tmpActionContext);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _item.setThumbnail(_tmpThumbnail);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
