/*
 * Marks a notification hidden and writes it through the adapter's DAO, after lowering the running
 * thread to background priority.
 */
package app.dispatch

import com.weldetra.android.roomdb.entity.Notification
import com.weldetra.android.ui.alert.NotificationAdapter

class HideNotificationRunnable(val notification: Notification,
                               val adapter: NotificationAdapter) : Runnable {

  override fun run() {
    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
    notification.hidden = Notification.HIDDEN
    adapter.dao.updateRecord(notification)
  }

}
