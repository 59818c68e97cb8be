/*
 * Fills the digital-result fragment's adapter from a loaded list of ovulation logs, or shows an
 * I/O-error toast, depending on the branch fixed at construction. An empty list is replaced by
 * five sample logs, one per day from four days before the view model's current date through that
 * date, and the sample tip is shown. A non-empty list hides the tip and is used as loaded. Both
 * paths set the adapter's cycleStartDate from the view model's lastDate before swapping logs and
 * calling notifyDataSetChanged.
 */
package app.opk

import android.view.View
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.OvulationLog
import com.weldetra.android.ui.dailylog.OvulationInput
import com.weldetra.android.ui.opk.DigitalResultFragment
import rx.functions.Action1

/** Action whose behaviour is picked by [branch]: 0 shows loaded logs, any other value reports an I/O error. */
class DigitalResultLogsAction(private val owner: DigitalResultFragment, private val branch: Int) : Action1<Any?> {
    override fun call(o: Any?) {
        when (branch) {
            0 -> {
                // Only the List type is checked at runtime here; the element type is not.
                val logs: List<OvulationLog> = o as List<OvulationLog>
                if (logs.isEmpty()) {
                    owner.binding!!.sampleTip.visibility = View.VISIBLE
                    // No logs yet: show sample entries instead
                    val listLogs = listOf(
                            OvulationLog.create(owner.viewModel.currentDate.value!!.plusDays(-4), OvulationInput.OvulationTestBrand.CLEARBLUE_ADVANCED.value + 2),
                            OvulationLog.create(owner.viewModel.currentDate.value!!.plusDays(-3), OvulationInput.OvulationTestBrand.FIRSTRESPONSE_DIGITAL.value + 2),
                            OvulationLog.create(owner.viewModel.currentDate.value!!.plusDays(-2), OvulationInput.OvulationTestBrand.CLEARBLUE_ADVANCED.value + 3),
                            OvulationLog.create(owner.viewModel.currentDate.value!!.plusDays(-1), OvulationInput.OvulationTestBrand.CLEARBLUE_ADVANCED.value + 1),
                            OvulationLog.create(owner.viewModel.currentDate.value!!.plusDays(0), OvulationInput.OvulationTestBrand.FIRSTRESPONSE_DIGITAL.value + 1))
                    // binding must be non-null and currentDate and lastDate must both hold values,
                    // or the !! operators throw. cycleStartDate is set before logs, so both are in
                    // place when the adapter redraws.
                    owner.adapter.apply {
                        this.cycleStartDate = owner.viewModel.lastDate.value!!
                        this.logs = listLogs
                        notifyDataSetChanged()
                    }
                } else {
                    owner.binding!!.sampleTip.visibility = View.GONE
                    owner.adapter.apply {
                        this.cycleStartDate = owner.viewModel.lastDate.value!!
                        this.logs = logs
                        notifyDataSetChanged()
                    }
                }
            }
            else -> owner.showToast(R.string.io_error)
        }
    }
}
