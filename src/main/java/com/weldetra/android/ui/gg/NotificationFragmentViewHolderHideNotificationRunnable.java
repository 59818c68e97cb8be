/*
 * Marks the dismissed notification as hidden and writes that row back to the Notification table.
 * It runs on a background thread started by the dismiss span.
 */
package com.weldetra.android.ui.gg;

import android.database.sqlite.SQLiteDatabase;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.Notification;
import com.weldetra.android.prime.db.annotations.Processor;

class NotificationFragmentViewHolderHideNotificationRunnable implements Runnable {
    final NotificationFragmentViewHolderDismissSpan dismissSpan;

    NotificationFragmentViewHolderHideNotificationRunnable(NotificationFragmentViewHolderDismissSpan dismissSpan) {
        this.dismissSpan = dismissSpan;
    }

    @Override
    public void run() {
        // The flag is set on the in-memory object first, so the content values written below
        // include it.
        this.dismissSpan.notification.hide();
        DbModel dbModel = this.dismissSpan.holder.fragment.dbModel;
        Notification notification = this.dismissSpan.notification;
        SQLiteDatabase tx = dbModel.writableDatabase();
        try {
            // Every mapped column of the row is updated, and the row is chosen by its id. If
            // toContentValues throws, the stack trace is printed and no update happens.
            tx.update("Notification", Processor.toContentValues(notification), "id=" + notification.getId(), null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
