package com.weldetra.android.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.LruCache;

import com.weldetra.android.db.DailyTask;
import com.weldetra.android.db.DbException;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.db.annotations.Processor;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.trion.rx.RetrofitException;
import com.weldetra.android.utils.DeviceUtil;
import com.weldetra.android.utils.GlowDebugLog;
import com.weldetra.android.utils.LocaleUtil;
import com.google.common.base.Preconditions;

import java.util.List;

import rx.observables.BlockingObservable;

import timber.log.Timber;

public class TaskManager {
    public final DbModel dbModel;
    /**
     * Keyed by date and holding at most 20 dates; each value is the time in seconds of the last
     * received response.
     */
    private static final LruCache<SimpleDate, Long> lastFetchTimes = new LruCache<>(20);
    private final Context context;
    private final UserService userService;

    public TaskManager(DbModel dbModel, Context context, UserService userService) {
        this.dbModel = Preconditions.checkNotNull(dbModel);
        this.context = Preconditions.checkNotNull(context);
        this.userService = Preconditions.checkNotNull(userService);
    }

    /**
     * Returns null, not an empty list, in five cases: offline, throttled, date not fetchable, null
     * response, or a RetrofitException. It blocks the calling thread while the request is in
     * flight.
     */
    public final List<DailyTask> fetchDailyTasks(SimpleDate date) {
        if (!DeviceUtil.isOnline(context)) {
            return null;
        }
        // Example: fetched at second 1000, a call at 1200 sees 200 < 300 and returns null; at 1300
        // the fetch runs again.
        Long lastFetchTime = lastFetchTimes.get(date);
        // skip dates that were fetched recently
        if (!(lastFetchTime == null
                || TimeUtil.currentTimeSeconds() - lastFetchTime >= 300L)) return null;

        if (!isFetchableDate(date)) return null;

        String dateStr = date.toString();

        try {
            DailyTask.DailyTaskResponse response = BlockingObservable.from(userService.getDailyTask(dateStr))
                    .first();

            Long presentTime = TimeUtil.currentTimeSeconds();
            // The time is recorded before the response is checked, but after first() returns, so a
            // request that throws leaves no entry and the next call retries.
            lastFetchTimes.put(date, presentTime);

            if (response == null) {
                return null;
            }
            for (DailyTask task : response.results) {
                task.setDate(dateStr);
                if (task != null) {
                    ContentValues values;
                    try {
                        values = Processor.toContentValues(task);
                    } catch (IllegalAccessException e) {
                        GlowDebugLog.log("DbModel", e.toString());
                        throw new DbException.TableDefinitionException(e);
                    }
                    String.format("saveTask: %s", values);
                    SQLiteDatabase database = dbModel.writableDatabase();
                    long todoId = task.getTodoId();
                    // String literals are interned, so every block in the process that
                    // synchronizes on this literal shares one lock; the lookup and the following
                    // write form one step relative to them.
                    synchronized ("daily_task") {
                        String taskDate = task.getDate();
                        List existing = Processor.fromCursorList(dbModel.readableDatabase()
                                .query("daily_task", null, "todo_id=? and date=?",
                                new String[]{String.valueOf(todoId), taskDate}, null, null, null, null),
                                DailyTask.class);
                        // update an already stored task without touching its checked state
                        if ((existing.size() == 1 ? (DailyTask) existing.get(0) : null) != null) {
                            values.remove("checked");
                            database.update("daily_task", values, "todo_id=? and date=?",
                                    new String[]{String.valueOf(todoId), task.getDate()});
                        } else {
                            // Zero matching rows, or more than one, lead to an insert.
                            database.insert("daily_task", null, values);
                        }
                    }
                }
            }
        } catch (RetrofitException e) {
            Timber.e("retrofit", e.toString());
            return null;
        }
        // The returned list is read back through DbModel.getDailyTasks() rather than taken from
        // the response.
        return dbModel.getDailyTasks(dateStr);
    }

    public static boolean isFetchableDate(SimpleDate date) {
        // compareTo(date) >= 0 means today is on or after the date, so future dates are rejected;
        // an unsupported locale rejects every date.
        return SimpleDate.today().compareTo(date) >= 0 && !LocaleUtil.isUnsupportedLocale();
    }

    public static void clearCache() {
        lastFetchTimes.evictAll();
    }
}
