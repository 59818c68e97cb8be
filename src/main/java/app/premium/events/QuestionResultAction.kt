/*
 * Applies question results in premium onboarding. Kind 0 restores an earlier answer from a
 * DailyLog's stress value. Any other kind finishes the submission: it marks periods for refresh,
 * schedules a push job and posts a switch event.
 */
package app.premium.events

import com.weldetra.android.event.PremiumOnBoardingSwitchEvent
import com.weldetra.android.job.PushJob
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.premiumonboarding.QuestionFragment
import rx.functions.Action1

class QuestionResultAction(val fragment: QuestionFragment,
                           val kind: Int) : Action1<Any?> {
    override fun call(t: Any?) {
        when(kind) {
            0 -> {
                // A null DailyLog leaves the selection unchanged.
                val dailyLog = t as DailyLog? ?: return

                // Stress 0 means no answer; 1 restores no, and any other positive value, such as
                // 2, restores yes.
                if (dailyLog.stress > 0) {
                    fragment.selectAnswer(dailyLog.stress != 1)
                }
            }

            else -> {
                val periodManager = fragment.periodManager
                periodManager.setRefreshNeeded(true)

                PushJob.schedule()

                Train.getInstance().post(PremiumOnBoardingSwitchEvent())
            }
        }
    }
}
