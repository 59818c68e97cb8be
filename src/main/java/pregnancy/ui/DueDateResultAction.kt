/*
 * Consumes an Rx result for EditBabyDueDateActivity. Kind 0 stores the due-date constraints and
 * redraws the UI from them, and any other kind takes an optional SimpleDate.
 */
package pregnancy.ui

import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.pregnant.EditBabyDueDateActivity
import rx.functions.Action1

class DueDateResultAction(
    val first: EditBabyDueDateActivity,
    val kind: Int
) : Action1<Any?> {
    override fun call(result: Any?) {
        when (kind) {
            0 -> first.let { activity ->
                activity.dueDateConstraints = result as EditBabyDueDateActivity.DueDateConstraints
                activity.updateUI(activity.createViewModel(result))
            }
            else -> first.let { activity ->
                var it: EditBabyDueDateActivity = activity
                val date = result as SimpleDate?
                run {
                    // A null date keeps the previous pendingDate, but the due date is still
                    // refreshed below.
                    date?.let { inDate ->
                        it.pendingDate = inDate
                    }
                }
                it.refreshDueDate(true)

            }
        }
    }
}
