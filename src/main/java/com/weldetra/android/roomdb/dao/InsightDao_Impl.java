/*
 * Stores and reads Insight records in a SQLite table named insights through Room, mapping each of
 * its fifteen columns to one setter or getter of Insight. Writes go through four helpers made once
 * in the constructor: an insertion adapter and three shared statements for deleting by type,
 * deleting everything and updating like counts. Each write runs inside a transaction that commits
 * only when setTransactionSuccessful is reached. Reads bind their arguments to a pooled query,
 * copy the cursor row by row into new Insight objects, and close the cursor and release the query
 * in finally. replaceAll hands its work to the parent class inside one outer transaction.
 */
package com.weldetra.android.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.Insight;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills in the abstract InsightDao methods; replaceAll is the only method here that calls up into
 * the parent class, while the rest run their SQL directly.
 */
public final class InsightDao_Impl extends InsightDao {
  /**
   * Database handle shared by every method and helper; all transactions, queries and shared
   * statements below run against it.
   */
  public final RoomDatabase __db;

  /**
   * Binds and runs the INSERT OR IGNORE for one Insight at a time; made once and reused by every
   * insert call.
   */
  public final EntityInsertionAdapter<Insight> __insertionAdapterOfInsight;

  /**
   * One compiled DELETE by type, lent out with acquire and given back with release, so repeated
   * deleteByType calls can reuse it instead of compiling the SQL again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  /**
   * Compiled UPDATE of like_count and liked by type, lent out and returned by update in the same
   * acquire and release pattern.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateLikes;

  /**
   * Compiled DELETE of every row, used only by deleteAll.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds each helper exactly once against the same database, so the four fields never change
   * after construction and all calls share them.
   */
  public InsightDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsight = new InsightInsertAdapter(__db);
    this.__preparedStmtOfDeleteByType = new InsightDeleteByTypeStatement(__db);
    this.__preparedStmtOfUpdateLikes = new InsightUpdateLikesStatement(__db);
    this.__preparedStmtOfDeleteAll = new InsightDeleteAllStatement(__db);
  }

  @Override
  public final void insert(final Insight insights) {
    // Room throws here if a suspending transaction is in progress, keeping this blocking write out
    // of it.
    __db.assertNotSuspendingTransaction();
    // The transaction starts before the insert, so a failure inside the adapter leaves
    // setTransactionSuccessful unreached and endTransaction rolls the row back.
    __db.beginTransaction();
    try {
      // The adapter binds all fifteen columns of insights and executes; a row that breaks a
      // constraint is skipped by OR IGNORE rather than reported as an error.
      __insertionAdapterOfInsight.insert(insights);
      // Marks the work for commit; without this call endTransaction would roll back even an insert
      // that succeeded.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful, otherwise rolls back; being in finally,
      // it runs on every exit, exceptions included.
      __db.endTransaction();
    }
  }

  @Override
  public final void deleteByType(final long type) {
    __db.assertNotSuspendingTransaction();
    // Hands out the cached compiled statement when it is free, otherwise a fresh one; it must be
    // paired with the release below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    // Index 1 is the single placeholder in the DELETE by type; for example deleteByType(4) removes
    // every row whose type is 4, and nothing if no row matches.
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so callers get no signal of how many rows went.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction and inside finally, so the statement goes back to the
      // shared helper even when the delete throws.
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public final void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind: the statement has no WHERE clause and no placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement, inside the transaction, so a failure leaves the table
      // as it was.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public final int update(final long type, final long likeCount, final long liked) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikes.acquire();
    int _argIndex = 1;
    // Worked order: update(3, 10, 1) binds 10 to index 1 (like_count), 1 to index 2 (liked) and 3
    // to index 3 (type), setting like_count to 10 and liked to 1 on every row whose type is 3.
    _stmt.bindLong(_argIndex, likeCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, liked);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      // Number of rows changed: 0 when no row has the given type, or when OR IGNORE skips a row
      // whose change would break a constraint.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Returning inside try still runs finally, so the transaction ends, committing since it was
      // marked successful, and the statement is released before the value reaches the caller.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLikes.release(_stmt);
    }
  }

  @Override
  public final List<Insight> getByKey(final String date) {
    // Rows whose date equals the argument exactly, rows with the higher is_premium first, capped
    // at 100; rows with equal is_premium come back in no promised order.
    final String _sql = "SELECT * FROM insights WHERE date = ? ORDER BY is_premium DESC LIMIT 100";
    // Borrows a pooled query object sized for one argument; the count must match the placeholders
    // in the SQL, and release in finally hands it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it is, without copying it first; rows are read straight from
    // it, which is why it is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each index is looked up once by column name before the loop; the lookup throws if the
      // result lacks that column, so a missing column fails at once instead of filling the wrong
      // field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "time_created");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfHtmlBody = CursorUtil.getColumnIndexOrThrow(_cursor, "html_body");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      // Sized to the row count up front so the list does not have to grow while rows are added.
      final List<Insight> _result = new ArrayList<Insight>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Insight _item;
        _item = new Insight();
        final Integer _tmpId;
        // id is the only numeric column checked for NULL: a NULL id gives a null Integer rather
        // than a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpType;
        // type, like_count, time_created and is_premium are read as primitives with no NULL check,
        // so their setters always receive a number.
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _item.setBody(_tmpBody);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final boolean _tmpLiked;
        final int _tmp;
        // liked is stored as an integer; any nonzero value reads as true, so a stored 2 becomes
        // true here and is written back as 1 by the insertion adapter.
        _tmp = _cursor.getInt(_cursorIndexOfLiked);
        _tmpLiked = _tmp != 0;
        _item.setLiked(_tmpLiked);
        final long _tmpLikeCount;
        _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final String _tmpPageUrl;
        if (_cursor.isNull(_cursorIndexOfPageUrl)) {
          _tmpPageUrl = null;
        } else {
          _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        }
        _item.setPageUrl(_tmpPageUrl);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final long _tmpTimeCreated;
        _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
        _item.setTimeCreated(_tmpTimeCreated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final String _tmpSourceLink;
        if (_cursor.isNull(_cursorIndexOfSourceLink)) {
          _tmpSourceLink = null;
        } else {
          _tmpSourceLink = _cursor.getString(_cursorIndexOfSourceLink);
        }
        _item.setSourceLink(_tmpSourceLink);
        final String _tmpHtmlBody;
        if (_cursor.isNull(_cursorIndexOfHtmlBody)) {
          _tmpHtmlBody = null;
        } else {
          _tmpHtmlBody = _cursor.getString(_cursorIndexOfHtmlBody);
        }
        _item.setHtmlBody(_tmpHtmlBody);
        final int _tmpPremium;
        // is_premium is passed on as a plain int, not turned into a boolean like liked, so values
        // other than 0 and 1 keep their number.
        _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
        _item.setPremium(_tmpPremium);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        // One new Insight per row; no object is shared between rows or reused across calls.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed here, even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<Insight> getByKeyAndUser(final String icon, final long userId) {
    // Newest matching row only: icon must equal the first argument, is_premium must be 0 and
    // time_created must exceed the second argument, so the list holds zero or one Insight.
    final String _sql = "SELECT * FROM insights WHERE icon = ? AND is_premium= 0 AND time_created > ? ORDER BY time_created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null icon binds SQL NULL, and icon = NULL is never true in SQL, so a null argument always
    // yields an empty list.
    if (icon == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, icon);
    }
    _argIndex = 2;
    // The value named userId is compared with time_created; for example getByKeyAndUser("a", 500)
    // ignores rows created at 500 or earlier.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "time_created");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfHtmlBody = CursorUtil.getColumnIndexOrThrow(_cursor, "html_body");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final List<Insight> _result = new ArrayList<Insight>(_cursor.getCount());
      // With LIMIT 1 this loop runs at most once.
      while (_cursor.moveToNext()) {
        final Insight _item;
        _item = new Insight();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _item.setBody(_tmpBody);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final boolean _tmpLiked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLiked);
        _tmpLiked = _tmp != 0;
        _item.setLiked(_tmpLiked);
        final long _tmpLikeCount;
        _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final String _tmpPageUrl;
        if (_cursor.isNull(_cursorIndexOfPageUrl)) {
          _tmpPageUrl = null;
        } else {
          _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        }
        _item.setPageUrl(_tmpPageUrl);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final long _tmpTimeCreated;
        _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
        _item.setTimeCreated(_tmpTimeCreated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final String _tmpSourceLink;
        if (_cursor.isNull(_cursorIndexOfSourceLink)) {
          _tmpSourceLink = null;
        } else {
          _tmpSourceLink = _cursor.getString(_cursorIndexOfSourceLink);
        }
        _item.setSourceLink(_tmpSourceLink);
        final String _tmpHtmlBody;
        if (_cursor.isNull(_cursorIndexOfHtmlBody)) {
          _tmpHtmlBody = null;
        } else {
          _tmpHtmlBody = _cursor.getString(_cursorIndexOfHtmlBody);
        }
        _item.setHtmlBody(_tmpHtmlBody);
        final int _tmpPremium;
        _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
        _item.setPremium(_tmpPremium);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<Insight> getByType(final long userId) {
    // Fixes is_premium to 0, compares time_created with the argument, and takes the single row
    // with the greatest date value, so at most one Insight comes back.
    final String _sql = "SELECT * FROM insights WHERE is_premium = ? AND time_created > ? ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // The first placeholder is always bound to the constant 0, so only rows with is_premium 0 can
    // match and callers cannot choose the flag.
    _tmp = 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // userId fills the time_created placeholder: getByType(1000) considers only rows created after
    // 1000.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "time_created");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfHtmlBody = CursorUtil.getColumnIndexOrThrow(_cursor, "html_body");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      // With LIMIT 1 the list ends up holding at most one element.
      final List<Insight> _result = new ArrayList<Insight>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Insight _item;
        _item = new Insight();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _item.setBody(_tmpBody);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final boolean _tmpLiked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLiked);
        _tmpLiked = _tmp_1 != 0;
        _item.setLiked(_tmpLiked);
        final long _tmpLikeCount;
        _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final String _tmpPageUrl;
        if (_cursor.isNull(_cursorIndexOfPageUrl)) {
          _tmpPageUrl = null;
        } else {
          _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        }
        _item.setPageUrl(_tmpPageUrl);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final long _tmpTimeCreated;
        _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
        _item.setTimeCreated(_tmpTimeCreated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final String _tmpSourceLink;
        if (_cursor.isNull(_cursorIndexOfSourceLink)) {
          _tmpSourceLink = null;
        } else {
          _tmpSourceLink = _cursor.getString(_cursorIndexOfSourceLink);
        }
        _item.setSourceLink(_tmpSourceLink);
        final String _tmpHtmlBody;
        if (_cursor.isNull(_cursorIndexOfHtmlBody)) {
          _tmpHtmlBody = null;
        } else {
          _tmpHtmlBody = _cursor.getString(_cursorIndexOfHtmlBody);
        }
        _item.setHtmlBody(_tmpHtmlBody);
        final int _tmpPremium;
        _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
        _item.setPremium(_tmpPremium);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<Insight> getByUser(final long userId) {
    // Same SQL and bindings as getInsights(0, userId): every row with is_premium 0 and
    // time_created above the argument, newest first, with no row limit.
    final String _sql = "SELECT * FROM insights WHERE is_premium = ? and time_created > ? ORDER BY time_created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = 0;
    // is_premium is pinned to 0 through this constant bind rather than written into the SQL text.
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "time_created");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfHtmlBody = CursorUtil.getColumnIndexOrThrow(_cursor, "html_body");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final List<Insight> _result = new ArrayList<Insight>(_cursor.getCount());
      // No LIMIT here, so the loop and the list grow with every matching row.
      while (_cursor.moveToNext()) {
        final Insight _item;
        _item = new Insight();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _item.setBody(_tmpBody);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final boolean _tmpLiked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLiked);
        _tmpLiked = _tmp_1 != 0;
        _item.setLiked(_tmpLiked);
        final long _tmpLikeCount;
        _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final String _tmpPageUrl;
        if (_cursor.isNull(_cursorIndexOfPageUrl)) {
          _tmpPageUrl = null;
        } else {
          _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        }
        _item.setPageUrl(_tmpPageUrl);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final long _tmpTimeCreated;
        _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
        _item.setTimeCreated(_tmpTimeCreated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final String _tmpSourceLink;
        if (_cursor.isNull(_cursorIndexOfSourceLink)) {
          _tmpSourceLink = null;
        } else {
          _tmpSourceLink = _cursor.getString(_cursorIndexOfSourceLink);
        }
        _item.setSourceLink(_tmpSourceLink);
        final String _tmpHtmlBody;
        if (_cursor.isNull(_cursorIndexOfHtmlBody)) {
          _tmpHtmlBody = null;
        } else {
          _tmpHtmlBody = _cursor.getString(_cursorIndexOfHtmlBody);
        }
        _item.setHtmlBody(_tmpHtmlBody);
        final int _tmpPremium;
        _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
        _item.setPremium(_tmpPremium);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The insights of the given premium flag created after since, newest first.
   */
  @Override
  public final List<Insight> getInsights(final int premium, final long since) {
    // Example: getInsights(1, 1000) returns rows with is_premium 1 and time_created 1001 or later;
    // a row created at exactly 1000 is left out because the comparison is strict.
    final String _sql = "SELECT * FROM insights WHERE is_premium = ? and time_created > ? ORDER BY time_created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // premium is matched exactly, so a value that no row stores returns an empty list.
    _statement.bindLong(_argIndex, premium);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "time_created");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfHtmlBody = CursorUtil.getColumnIndexOrThrow(_cursor, "html_body");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final List<Insight> _result = new ArrayList<Insight>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Insight _item;
        _item = new Insight();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _item.setBody(_tmpBody);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final boolean _tmpLiked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLiked);
        _tmpLiked = _tmp_1 != 0;
        _item.setLiked(_tmpLiked);
        final long _tmpLikeCount;
        _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final String _tmpPageUrl;
        if (_cursor.isNull(_cursorIndexOfPageUrl)) {
          _tmpPageUrl = null;
        } else {
          _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        }
        _item.setPageUrl(_tmpPageUrl);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final long _tmpTimeCreated;
        _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
        _item.setTimeCreated(_tmpTimeCreated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final String _tmpSourceLink;
        if (_cursor.isNull(_cursorIndexOfSourceLink)) {
          _tmpSourceLink = null;
        } else {
          _tmpSourceLink = _cursor.getString(_cursorIndexOfSourceLink);
        }
        _item.setSourceLink(_tmpSourceLink);
        final String _tmpHtmlBody;
        if (_cursor.isNull(_cursorIndexOfHtmlBody)) {
          _tmpHtmlBody = null;
        } else {
          _tmpHtmlBody = _cursor.getString(_cursorIndexOfHtmlBody);
        }
        _item.setHtmlBody(_tmpHtmlBody);
        final int _tmpPremium;
        _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
        _item.setPremium(_tmpPremium);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every stored insight, newest first.
   */
  @Override
  public final List<Insight> loadAll() {
    final String _sql = "SELECT * FROM insights ORDER BY time_created DESC";
    // Zero arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "page_url");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "time_created");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfHtmlBody = CursorUtil.getColumnIndexOrThrow(_cursor, "html_body");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final List<Insight> _result = new ArrayList<Insight>(_cursor.getCount());
      // Every row of the table passes through this loop, so the list size equals the table's row
      // count at query time.
      while (_cursor.moveToNext()) {
        final Insight _item;
        _item = new Insight();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _item.setBody(_tmpBody);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final boolean _tmpLiked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLiked);
        _tmpLiked = _tmp_1 != 0;
        _item.setLiked(_tmpLiked);
        final long _tmpLikeCount;
        _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
        _item.setLikeCount(_tmpLikeCount);
        final String _tmpPageUrl;
        if (_cursor.isNull(_cursorIndexOfPageUrl)) {
          _tmpPageUrl = null;
        } else {
          _tmpPageUrl = _cursor.getString(_cursorIndexOfPageUrl);
        }
        _item.setPageUrl(_tmpPageUrl);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final long _tmpTimeCreated;
        _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
        _item.setTimeCreated(_tmpTimeCreated);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        final String _tmpSourceLink;
        if (_cursor.isNull(_cursorIndexOfSourceLink)) {
          _tmpSourceLink = null;
        } else {
          _tmpSourceLink = _cursor.getString(_cursorIndexOfSourceLink);
        }
        _item.setSourceLink(_tmpSourceLink);
        final String _tmpHtmlBody;
        if (_cursor.isNull(_cursorIndexOfHtmlBody)) {
          _tmpHtmlBody = null;
        } else {
          _tmpHtmlBody = _cursor.getString(_cursorIndexOfHtmlBody);
        }
        _item.setHtmlBody(_tmpHtmlBody);
        final int _tmpPremium;
        _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
        _item.setPremium(_tmpPremium);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the insights of the given premium flag created after since.
   */
  @Override
  public final long countInsights(final int premium, final long since) {
    // Same filter as getInsights, so countInsights(p, t) equals the size of getInsights(p, t) when
    // nothing changes the table between the calls.
    final String _sql = "SELECT COUNT(*) FROM insights WHERE is_premium = ? AND time_created > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, premium);
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      // COUNT(*) yields one row even when nothing matches, carrying 0; the else branch only covers
      // a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        final long _tmp;
        // Column 0 is the only column in the result, the COUNT(*) value.
        _tmp = _cursor.getLong(0);
        _result = _tmp;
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
  public final long countByKey(final String icon, final long timeCreated, final long premium) {
    // A row counts when its icon equals the first argument, is_premium is 0 and time_created is
    // greater than both the second and the third argument, so the larger of those two bounds
    // decides.
    final String _sql = "SELECT COUNT(*) FROM insights WHERE icon = ? AND is_premium= 0 AND time_created > ? AND time_created > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null icon binds NULL, which matches no row, so the count is then 0.
    if (icon == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, icon);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeCreated);
    _argIndex = 3;
    // The third argument fills the second time_created bound; for example countByKey("a", 100,
    // 300) counts only rows created after 300.
    _statement.bindLong(_argIndex, premium);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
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
  public final void replaceAll(final Insight[] newInsights) {
    // Opens one outer transaction around the parent's replaceAll, so whatever writes it performs
    // commit together or roll back together if it throws; transactions begun by the DAO methods
    // above, if called from it, nest inside this one.
    __db.beginTransaction();
    try {
      super.replaceAll(newInsights);
      // Reached only if the parent's replaceAll returns normally; an exception skips it and
      // endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
