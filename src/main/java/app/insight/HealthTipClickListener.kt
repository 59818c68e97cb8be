/*
 * Click handler for the health tip screen whose mode picks the action: 0 returns the list to the
 * top, and any other value opens today's daily log and closes this screen.
 */
package app.insight

import android.content.Intent
import android.view.View
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.insightv2.HealthTipActivity

internal class HealthTipClickListener(
    private val activity: HealthTipActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.layoutManager.scrollToPositionWithOffset(0, 0)
                // The stored offset is reset along with the jump so it agrees with the list being
                // at the top.
                activity.scrollOffset = 0
                activity.binding.backToTopButton.visibility = View.GONE
            }
            else -> {
                val now = SimpleDate.now()
                val intent = Intent(activity, DailyLogActivity::class.java)
                intent.putExtra("date", now)
                activity.startActivity(intent)
                // Finishing after the start leaves the daily log in place of this screen on the
                // back stack.
                activity.finish()
            }
        }
    }
}
