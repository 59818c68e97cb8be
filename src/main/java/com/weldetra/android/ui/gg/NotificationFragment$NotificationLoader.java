/*
 * Loads the notification list from DbModel on a background thread and keeps the last delivered
 * list. Both deliverResult and onStartLoading go through storeResult, which caches the list before
 * passing it on. A restarted loader can therefore show the cached list at once and reload only
 * when needed.
 */
package com.weldetra.android.ui.gg;

import android.content.Context;
import androidx.loader.content.AsyncTaskLoader;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.Notification;

import java.util.List;

public class NotificationFragment$NotificationLoader extends AsyncTaskLoader<List<Notification>> {
    private final DbModel dbModel;
    /**
     * Holds the last delivered list. It is null before the first load and after reset.
     */
    private List<Notification> cachedResult;

    public NotificationFragment$NotificationLoader(Context context, DbModel dbModel) {
        super(context);
        this.dbModel = dbModel;
    }

    private void storeResult(List<Notification> list) {
        this.cachedResult = list;
        super.deliverResult(list);
    }

    @Override
    public final List<Notification> loadInBackground() {
        return this.dbModel.getNotifications();
    }

    @Override
    public void deliverResult(List<Notification> data) {
        storeResult(data);
    }

    @Override
    protected void onStartLoading() {
        // Hands any cached list back immediately so the UI is not empty while a reload runs.
        if (this.cachedResult != null) {
            storeResult(this.cachedResult);
        }
        // A reload happens when the content was flagged as changed or when nothing is cached yet.
        if (takeContentChanged() || this.cachedResult == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        // Drops the cached list so the next start loads from the database again.
        if (this.cachedResult != null) {
            this.cachedResult = null;
        }
    }
}
