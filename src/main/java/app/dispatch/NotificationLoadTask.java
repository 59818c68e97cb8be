package app.dispatch;

import com.weldetra.android.event.NewGlowGeniusEvent;
import com.weldetra.android.ui.alert.NotificationActivity;

/**
 * Run on its own thread when the notification screen opens.
 */
public final class NotificationLoadTask implements Runnable {
  public final NotificationActivity activity;

  public NotificationLoadTask(NotificationActivity activity) {
    this.activity = activity;
  }

  /**
   * Lowers this thread's priority, then records that the notifications were read, so the next push
   * carries it, and tells subscribers to refresh their unread marks.
   */
  @Override public void run() {
    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    activity.userPrefs.putBoolean("notificationsRead", true);
    activity.train.post(new NewGlowGeniusEvent());
  }
}
