/*
 * Performs the change away from pregnancy status when the Func0 is called. First it handles the
 * reason by its enum position, either ending the current history at endDate or deleting all status
 * history. It then creates a new StatusHistory for changeType, marks the history as changed,
 * passes the entry to statusChangeManager and returns an Observable that emits true.
 */
package pregnancy.ui

import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.entity.StatusHistory
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.pregnant.LeavePregnancyActivity
import rx.Observable
import rx.functions.Func0
import rx.internal.util.ScalarSynchronousObservable

class StatusChangeTask(
    val activity: LeavePregnancyActivity,
    val changeType: Int,
    val reason: LeavePregnancyActivity.ChangeStatusReason,
    val endDate: SimpleDate
) : Func0<Any> {
    override fun call(): Observable<Boolean> {
        with(activity) {
            val prefs = UserPrefs.get(this)

            // handle the reason for the change by its position in the enum
            when (reason.ordinal) {
                0 -> {
                    updateHistoryEndDate(endDate)
                    localUserPrefs.setShowPeriodRestartCard(true)
                }
                1 -> {
                    val repository = statusHistoryRepository
                    repository.dao.deleteAll()
                    repository.pregnantStatusManager.loadRangeSet()
                }
                2 -> {
                    updateHistoryEndDate(endDate)
                    localUserPrefs.setShowPeriodRestartCard(true)
                }
            }

            // Only types 0, 3 and 4 produce an entry. Any other type reaches checkNotNull as null
            // and throws IllegalStateException after the reason step and the changed flag have
            // already taken effect.
            val changedStatusHistory: StatusHistory? = when (changeType) {
                0 ->
                    StatusHistory.create(0, 0, SimpleDate.now(), null)
                3 ->
                    StatusHistory.create(3, 0, SimpleDate.now(), null)
                4 ->
                    // status history should include fertility treatment type
                    StatusHistory.create(
                        4,
                        prefs.fertilityTreatment,
                        checkNotNull(SimpleDate.parse(prefs.treatmentStartDate)),
                        SimpleDate.parse(prefs.treatmentEndDate)
                    )
                else -> null
            }

            localUserPrefs.statusHistoryChanged = true

            statusChangeManager.changeStatus(
                checkNotNull(changedStatusHistory)
            )

            return ScalarSynchronousObservable.create(true)
        }

    }
}
