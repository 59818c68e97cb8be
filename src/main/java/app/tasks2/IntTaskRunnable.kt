package app.tasks2

import android.app.NotificationManager
import android.content.Context
import android.os.Process
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.weldetra.android.ui.alert.AlertActivity
import com.weldetra.android.ui.insightv2.HealthTipActivity
import com.weldetra.android.ui.opk.opkreader.OpkReaderActivity
import com.weldetra.android.ui.pattern.PatternActivity
import com.weldetra.android.ui.premiumonboarding.PremiumOnBoardingActivity

// Runs one of several small tasks, chosen by taskType, on a target with an int argument.
class IntTaskRunnable(val target: Any, val intArg: Int, val taskType: Int) : Runnable {

  /**
   * This convenience constructor fixes taskType to 2, the HealthTipActivity scroll task.
   */
  constructor(position: Int, activity: HealthTipActivity) : this(activity, position, 2)

  override fun run() {
    when (taskType) {
      0 -> {
        target as ResourcesCompat.FontCallback
        (target as ResourcesCompat.FontCallback).onFontRetrievalFailed(intArg)
      }
      1 -> {
        target as AlertActivity // com.weldetra.android.ui.alert
        // The tab's work runs at background priority, so this branch is meant for a worker thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        val action = target.getPageIdAt(intArg)
        // Only the reminder (0) and appointment (1) tabs cancel the notification with id 1000;
        // other page ids leave it showing.
        if (action == 0 || action == 1) {
          val notificationManager = target.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
          notificationManager.cancel(1000)
        }
      }
      2 -> {
        target as HealthTipActivity // com.weldetra.android.ui.insightv2
        // A repeated id is ignored. This keeps the same pending insight from being scrolled to
        // twice.
        if (intArg != target.pendingInsightId) {
          // Negative ids are clamped to position 0, but the raw value is still stored as the
          // pending id.
          target.layoutManager.scrollToPosition(if (intArg > 0) intArg else 0)
          target.pendingInsightId = intArg
        }
      }
      3 -> {
        target as OpkReaderActivity
        // The int is passed as a string resource id, so it must refer to a valid string resource.
        Toast.makeText(target, intArg, Toast.LENGTH_LONG).show()
      }
      4 -> {
        target as PatternActivity // com.weldetra.android.ui.pattern
        // Both showCase and its tipContainer must be non-null here, or this throws
        // NullPointerException.
        target.showCase!!.tipContainer!!.setY(intArg.toFloat())
      }
      5 -> {
        target as PremiumOnBoardingActivity
        target.showStep(intArg)
      }
    }
  }
}
