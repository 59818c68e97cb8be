/*
 * Closes the OPK editor after a save or delete result, or reports an I/O error with a long toast,
 * according to the branch given at construction. A save and a delete both schedule a PushJob, flag
 * the period manager for refresh and post an OpkLogUpdatedEvent through Train before finishing.
 * Only a save also posts the chart red-dot event and resets a stored preference. Only a delete
 * shows a message.
 */
package app.opk

import android.widget.Toast
import com.weldetra.android.R
import com.weldetra.android.event.OpkLogUpdatedEvent
import com.weldetra.android.event.UpdateChartRedDotEvent
import com.weldetra.android.job.PushJob
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.opk.OpkEditorActivity
import rx.functions.Action1

/** Action whose behaviour is picked by [branch]: 0 handles a saved log, 2 a deleted one, others report an I/O error. */
class OpkEditorAction(private val owner: OpkEditorActivity, private val branch: Int) : Action1<Any?> {

    override fun call(o: Any?) {
        when (branch) {
            0 -> {
                owner.run {
                    PushJob.scheduleNow()
                    periodManager.setRefreshNeeded(true)
                    Train.getInstance().post(OpkLogUpdatedEvent())
                    Train.getInstance().post(UpdateChartRedDotEvent(5, true))
                    LocalUserPrefs(owner).putInt("popup_opk_page", 0)
                    finish()
                }
            }
            // Branch 1 and every unlisted branch do the same thing.
            1 -> {
                owner.run {
                    showMessageRes(R.string.io_error, Toast.LENGTH_LONG)
                }
            }
            2 -> {
                owner.run {
                    PushJob.scheduleNow()
                    periodManager.setRefreshNeeded(true)
                    Train.getInstance().post(OpkLogUpdatedEvent())
                    showMessageRes(R.string.deleted, Toast.LENGTH_LONG)
                    finish()
                }
            }
            else -> {
                owner.run {
                    showMessageRes(R.string.io_error, Toast.LENGTH_LONG)
                }
            }
        }
    }
}
