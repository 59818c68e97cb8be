package com.weldetra.android.ui.alert;

import android.content.Context;
import androidx.loader.content.AsyncTaskLoader;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.Notification;

import java.util.List;

/**
 * Loads visible notifications in the background and keeps the last result to deliver again on
 * restart.
 */
public class NotificationLoader extends AsyncTaskLoader<List<Notification>> {
  // We hold a reference to the Loader's data here.
  private List<Notification> notifications;
  private final DbModel dbModel;

  public NotificationLoader(Context ctx, DbModel dbModel) {
    super(ctx);
    this.dbModel = dbModel;
  }

  /**
   * Loads the visible notifications from the database.
   */
  @Override public List<Notification> loadInBackground() {

    return dbModel.getVisibleNotifications();
  }

  /**
   * Caches the new data before handing it to the super class.
   */
  @Override public void deliverResult(List<Notification> data) {
    // Every result goes through deliverNotifications so the cache always holds the latest list.
    deliverNotifications(data);
  }

  /**
   * A cached list is delivered first for a quick display; then a load starts if takeContentChanged()
   * reports a change or nothing is cached yet.
   */
  @Override protected void onStartLoading() {
    if (notifications != null) {
      // If we currently have a result available, deliver it
      // immediately.
      deliverNotifications(notifications);
    }

    // Start a load when takeContentChanged() reports a change or nothing is cached yet.
    if (takeContentChanged() || notifications == null) {
      forceLoad();
    }
  }

  private void deliverNotifications(List<Notification> notifications) {
    this.notifications = notifications;
    super.deliverResult(notifications);
  }

  /**
   * Stopping cancels any load in progress but keeps the cache.
   */
  @Override protected void onStopLoading() {
    cancelLoad();
  }

  /**
   * Reset cancels loading and drops the cache, so the next start loads afresh.
   */
  @Override protected void onReset() {
    super.onReset();

    // Drop the cached notifications.
    cancelLoad();
    if (notifications != null) {
      notifications = null;
    }
  }
}
