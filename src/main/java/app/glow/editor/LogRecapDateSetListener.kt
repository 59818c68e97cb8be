/*
 * Stores dates picked in a dialog as the period tracker's current date.
 */
package app.glow.editor

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.editor.LogRecapFragment

class LogRecapDateSetListener(private val fragment: LogRecapFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months are zero-based, so March arrives as 2 and is stored as
        // SimpleDate(year, 3, day).
        fragment.periodTrackerViewModel.dateLiveData.setValue(SimpleDate(year, month + 1, day))
    }
}
