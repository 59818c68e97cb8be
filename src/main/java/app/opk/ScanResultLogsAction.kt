/*
 * Fills the scan-result fragment's adapter from a loaded list of OPK logs, or shows an I/O-error
 * toast, depending on the branch set at construction. An empty list is replaced by five sample
 * logs, one per day from four days before the view model's current date through that date, and the
 * sample tip is shown. Otherwise the tip is hidden and the loaded logs are used. In both cases the
 * adapter's lastDate comes from the view model's lastDate.
 */
package app.opk

import android.view.View
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.ui.opk.ScanResultFragment
import rx.functions.Action1

/** Action whose behaviour is picked by [branch]: 0 shows loaded logs, any other value reports an I/O error. */
class ScanResultLogsAction(private val owner: ScanResultFragment, private val branch: Int) : Action1<Any?> {

    override fun call(o: Any?) {
        when (branch) {
            0 -> {
                val logs: List<OpkLog> = o as List<OpkLog>
                if (logs.isEmpty()) {
                    owner.binding!!.sampleTip.visibility = View.VISIBLE
                    // No logs yet: show sample entries, each at 10 hours past the day's start
                    val listLogs = listOf(
                            OpkLog.create(1, -1F, owner.resultViewModel.currentDate.value!!.plusDays(-4).startOfDayEpochSeconds() + 60 * 60 * 10, "", 0, true),
                            OpkLog.create(6, -1F, owner.resultViewModel.currentDate.value!!.plusDays(-3).startOfDayEpochSeconds() + 60 * 60 * 10, "", 0, true),
                            OpkLog.create(7, -1F, owner.resultViewModel.currentDate.value!!.plusDays(-2).startOfDayEpochSeconds() + 60 * 60 * 10, "", 0, true),
                            OpkLog.create(8, -1F, owner.resultViewModel.currentDate.value!!.plusDays(-1).startOfDayEpochSeconds() + 60 * 60 * 10, "", 0, true),
                            OpkLog.create(7, -1F, owner.resultViewModel.currentDate.value!!.plusDays(0).startOfDayEpochSeconds() + 60 * 60 * 10, "", 0, true))
                    // Each sample time is the day's start in epoch seconds plus 36,000. binding,
                    // currentDate and lastDate must be non-null here, or the !! operators throw.
                    owner.adapter.apply {
                        this.lastDate = owner.resultViewModel.lastDate.value!!
                        this.logs = listLogs
                        notifyDataSetChanged()
                    }
                } else {
                    owner.binding!!.sampleTip.visibility = View.GONE
                    owner.adapter.apply {
                        this.lastDate = owner.resultViewModel.lastDate.value!!
                        this.logs = logs
                        notifyDataSetChanged()
                    }
                }
            }
            else -> owner.showToast(R.string.io_error)
        }
    }
}
