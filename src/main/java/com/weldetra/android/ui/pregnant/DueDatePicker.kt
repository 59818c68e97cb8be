/*
 * Shows a date picker for choosing a due date and passes the chosen date to the listener inherited
 * from BaseDialogWithResult. newInstance stores the default and minimum dates in the arguments,
 * onCreateDialog reads them to set the initial date and bounds, and onDateSet converts the pick
 * back into a SimpleDate.
 */
package com.weldetra.android.ui.pregnant

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.widget.DatePicker
import com.weldetra.android.trion.data.SimpleDate
import java.util.Calendar
import java.util.GregorianCalendar

class DueDatePicker : BaseDialogWithResult<SimpleDate>(), DatePickerDialog.OnDateSetListener {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val args = arguments ?: throw IllegalStateException(
        "Required value was null.".toString()
    )
    val defaultDate = args.get(EXTRA_DEFAULT_DATE) as SimpleDate
    val gregorianCalendar = defaultDate.toCalendar()
    val year = gregorianCalendar.get(Calendar.YEAR)
    // Calendar months are zero-based, matching what DatePickerDialog expects, so they pass through
    // unchanged.
    val month = gregorianCalendar.get(Calendar.MONTH)
    val day = gregorianCalendar.get(Calendar.DAY_OF_MONTH)
    val theme = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
      0
    } else {
      3
    }
    val dialog = DatePickerDialog(context!!, theme, this, year, month, day)
    val pickerView = dialog.datePicker
    GregorianCalendar().add(Calendar.YEAR, -16)
    // The bound is one second before the min date's instant; a min date at 00:00:00 yields
    // 23:59:59 on the previous day.
    pickerView.minDate =
        args.getParcelable<SimpleDate>(EXTRA_MIN_DATE)!!.toCalendar().timeInMillis - 1000
    // Optional: newInstance never stores it, so the picker has no upper bound unless the arguments
    // are set some other way.
    val maxDate = args.getParcelable<SimpleDate?>(EXTRA_MAX_DATE)
    if (maxDate != null) {
      pickerView.maxDate = maxDate.toCalendar().timeInMillis
    }
    return dialog
  }

  override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    val gregorianCalendar = GregorianCalendar(year, monthOfYear, dayOfMonth)
    listener?.onResult(SimpleDate.fromCalendar(gregorianCalendar))
  }

  companion object {
    private const val EXTRA_MAX_DATE = "DueDatePicker.maxDate"
    private const val EXTRA_MIN_DATE = "DueDatePicker.minDate"
    private const val EXTRA_DEFAULT_DATE = "DueDatePicker.defaultDate"

    fun newInstance(defaultDate: SimpleDate, minDate: SimpleDate): DueDatePicker {
      val fragment = DueDatePicker()
      val args = Bundle().apply {
        this.putParcelable(EXTRA_DEFAULT_DATE, defaultDate)
        this.putParcelable(EXTRA_MIN_DATE, minDate)
      }
      fragment.arguments = args
      return fragment
    }
  }
}
