/*
 * Applies a date picked in the pregnancy record editor to the status history entry being edited,
 * setting its start or its end according to adapter.editingEnd. Kind 0 validates the new range,
 * saves it to the database, schedules a push job and reloads the list. Any other kind only writes
 * the date into the entry and redraws the list.
 */
package pregnancy.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.Toast
import com.weldetra.android.R
import com.weldetra.android.job.PushJob
import com.weldetra.android.roomdb.entity.StatusHistory
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.pregnant.PregnancyRecordEditorActivity
import java.util.ArrayList

class RecordDateListener(val adapter: PregnancyRecordEditorActivity.RecordAdapter, val kind: Int) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(dp: DatePicker?, year: Int, month: Int, day: Int) {
        when (kind) {
            0 -> {
                // Kotlin's two-index set calls Calendar.set(year, month, day). The month is
                // zero-based in both DatePicker and Calendar, so it passes through unchanged.
                adapter.calendar[year, month] = day
                val he = adapter.editingHistory
                if (he != null) {
                    // The stored start and end must both parse, or checkNotNull throws
                    // IllegalStateException.
                    var validCheckStart = checkNotNull(SimpleDate.parse(he.startDate))
                    var validCheckEnd = checkNotNull(SimpleDate.parse(he.endDate))

                    // apply the picked date to the edited end of the range
                    val newDate = SimpleDate.fromCalendar(adapter.calendar)
                    if (!adapter.editingEnd) {
                        validCheckStart = newDate
                    } else {
                        validCheckEnd = newDate
                    }
                    // All three checks run even after one has failed, so the user can see several
                    // messages at once.
                    var valid = true
                    // reject a start date in the future
                    if ((validCheckStart.isAfterToday())) {
                        adapter.activity
                            .showMessageRes(R.string.please_select_date_is_future, Toast.LENGTH_LONG)
                        valid = false
                    }

                    // reject an end date before the start date
                    if ((validCheckEnd.isBefore(validCheckStart))) {
                        // Example: with the start ten days ago and the end picked twelve days ago,
                        // this message shows and the range is not saved.
                        adapter.activity
                            .showMessageRes(R.string.please_select_date_too_close, Toast.LENGTH_LONG)
                        valid = false
                    }

                    // check for conflict
                    val temp = ArrayList<StatusHistory>(adapter.items.size)
                    temp.addAll(adapter.items)
                    // The edited entry is removed from the copy so it cannot conflict with itself.
                    temp.remove(he)
                    val oldStart = he.startDate
                    val oldEnd = he.endDate
                    he.startDate = validCheckStart.toString()
                    he.endDate = validCheckEnd.toString()
                    val conflicts = adapter.findConflicts(temp, he)
                    // The original dates are restored so that a rejected pick leaves the entry
                    // unchanged. The new dates are written again only when the range is valid.
                    he.startDate = oldStart
                    he.endDate = oldEnd
                    if (!conflicts.isEmpty()) {
                        valid = false
                        adapter.activity
                            .showMessageRes(R.string.please_select_date_conflict, Toast.LENGTH_LONG)
                    }
                    if (valid) {
                        adapter.periodManager.setRefreshNeeded(true)
                        adapter.userPrefs.statusHistoryChanged = true
                        he.startDate = validCheckStart.toString()
                        he.endDate = validCheckEnd.toString()
                        adapter.statusHistoryRepository.dao.update(he)
                        if (he.status == 2) {
                            adapter.statusHistoryRepository.pregnantStatusManager.loadRangeSet()
                        }
                        PushJob.scheduleNow()
                        adapter.reload()
                    }
                }
            }
            else -> {
                adapter.calendar[year, month] = day
                val newDate: SimpleDate? = SimpleDate.fromCalendar(adapter.calendar)
                // This branch does no validation and no saving. With no entry being edited, only
                // the list is redrawn.
                adapter.editingHistory?.let { current ->
                    if (!adapter.editingEnd) {
                        current.startDate = newDate.toString()
                    } else {
                        current.endDate = newDate.toString()
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
