/*
 * Reads and clears the daily_task table. getTasks runs a bound query for tasks modified after a
 * given time and copies each cursor row into a new DailyTask, while deleteAll runs a shared delete
 * statement inside a transaction. Both work through the one RoomDatabase passed to the
 * constructor, and both first assert that no suspending transaction is in progress.
 */
package com.weldetra.android.roomdb.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.entity.DailyTask;

import java.util.ArrayList;
import java.util.List;

public final class DailyTaskDao_Impl extends DailyTaskDao {
    public final RoomDatabase __db;

    /**
     * Built once per DAO and reused by deleteAll; each acquire is paired with a release so the
     * statement can be shared again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DailyTaskDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfDeleteAll = new DailyTaskDao_Impl_DeleteStatement(__db);
    }

    @Override
    public List<DailyTask> getTasks(final long lastTime) {
        // The comparison is strict: with lastTime 100, a task stamped 100 is left out and one
        // stamped 101 is returned.
        final String _sql = "SELECT * FROM daily_task WHERE time_modified > ?";
        // Taken from a pool sized for one argument; the finally block releases it back, so every
        // exit path passes through there.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, lastTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up once, before the loop; a missing column throws here
            // instead of giving wrong data row by row.
            final int _cursorIndexOfTodoId = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
            final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
            final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
            final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTimeModified = CursorUtil.getColumnIndexOrThrow(_cursor, "time_modified");
            // Presized to the row count so adding results does not grow the list.
            final List<DailyTask> _result = new ArrayList<DailyTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DailyTask _item;
                _item = new DailyTask();
                final long _tmpTodoId = _cursor.getLong(_cursorIndexOfTodoId);
                _item.setTodoId(_tmpTodoId);
                final String _tmpTitle;
                // Title, topic id and date are the only columns checked for NULL; the others are
                // read straight as numbers.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final int _tmpChecked;
                _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
                _item.setChecked(_tmpChecked);
                // Topic id is a boxed Long so a NULL column stays null rather than being read as a
                // number.
                final Long _tmpTopicId;
                if (_cursor.isNull(_cursorIndexOfTopicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = _cursor.getLong(_cursorIndexOfTopicId);
                }
                _item.setTopicId(_tmpTopicId);
                final int _tmpLikes;
                _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                _item.setLikes(_tmpLikes);
                final int _tmpComments;
                _tmpComments = _cursor.getInt(_cursorIndexOfComments);
                _item.setComments(_tmpComments);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.date = _tmpDate;
                final long _tmpTimeModified;
                _tmpTimeModified = _cursor.getLong(_cursorIndexOfTimeModified);
                _item.setTimeModified(_tmpTimeModified);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // The delete runs in its own transaction; setTransactionSuccessful is reached only if
        // executeUpdateDelete returns normally, so an exception makes endTransaction roll back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, handing the statement back for the next deleteAll
            // call.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
