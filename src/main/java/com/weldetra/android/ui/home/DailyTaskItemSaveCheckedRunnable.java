/*
 * Off the UI thread, writes a row's checked value and a modification time in seconds to the
 * daily_task table, then starts PushService with the DbModel's context.
 */
package com.weldetra.android.ui.home;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.sync.PushService;

class DailyTaskItemSaveCheckedRunnable
  implements Runnable
{
  final DailyTaskCard$DailyTaskItem item;
  final int checkedValue;

  DailyTaskItemSaveCheckedRunnable(DailyTaskCard$DailyTaskItem item, int checkedValue)
  {
    this.item = item;
    this.checkedValue = checkedValue;
  }

  @Override
  public void run()
  {
    // On Android a higher priority number means a lower priority, so 10 keeps this write behind
    // the UI thread.
    Process.setThreadPriority(10);
    DbModel dbModel = this.item.card.dbModel;
    long todoId = this.item.task.getTodoId();
    String date = this.item.task.getDate();
    ContentValues values = new ContentValues();
    values.put("checked", Integer.valueOf(this.checkedValue));
    values.put("time_modified", Long.valueOf(TimeUtil.currentTimeSeconds()));
    SQLiteDatabase database = dbModel.writableDatabase();
    // writes to the daily task table are serialized on the table name
    synchronized ("daily_task")
    {
      database.update("daily_task", values, "todo_id=? and date=?", new String[] { String.valueOf(todoId), date });
    }
    PushService.start(dbModel.context);
  }
}
