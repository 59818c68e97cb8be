package com.weldetra.android.ui.common

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.widget.DatePicker
import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.android.trion.data.SimpleDate
import timber.log.Timber
import java.util.Calendar
import java.util.GregorianCalendar

class DateDialogFragment : BaseDialogFragment(), DatePickerDialog.OnDateSetListener {
  private var dateListener: DateSelectedListener? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Arguments hold year, month and day as ints; month is zero-based like Calendar.MONTH, so 0
    // means January.
    val now = SimpleDate.now().toCalendar()
    // getInt returns 0 for a missing key, so the fallback to today only applies when there are no
    // arguments at all.
    val year = arguments?.getInt(yearKey) ?: now.get(Calendar.YEAR)
    val month = arguments?.getInt(monthKey) ?: now.get(Calendar.MONTH)
    val day = arguments?.getInt(dayKey) ?: now.get(Calendar.DAY_OF_MONTH)

    // 0 falls back to the default dialog theme, 3 is the Holo light dialog theme
    val theme = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
      0
    } else {
      3
    }
    return DatePickerDialog(activity!!, theme, this, year, month, day).apply {
      datePicker.apply {
        val endCalendar = GregorianCalendar()
        // The earliest selectable day is the reference date, converted from epoch seconds to the
        // milliseconds DatePicker expects.
        minDate = SimpleDate.referenceDate.calendarEpochSeconds() * 1000L
        // No future day can be picked: the latest selectable moment is when the dialog is built.
        maxDate = endCalendar.timeInMillis
      }
    }.also {
      try {
        // A host activity without the listener is only logged, and the picked date is then
        // silently dropped.
        dateListener = activity as DateSelectedListener
      } catch (e: ClassCastException) {
        Timber.d("%s not implement DateSelectedListener", activity.toString())
      }
    }
  }

  /** Sets the listener that gets the chosen date; a host activity that is a listener replaces it. */
  fun setSelectedListener(listener: DateSelectedListener) {
    dateListener = listener
  }

  /** Interface for classes to receive chosen date results. */
  interface DateSelectedListener {
    fun onDateSelected(date: SimpleDate)
  }

  override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
    // GregorianCalendar takes the same zero-based month that the picker reports, so no offset is
    // needed.
    val selected = SimpleDate.fromCalendar(GregorianCalendar(year, month, dayOfMonth))
    dateListener?.let { it.onDateSelected(selected) }
  }

  override fun onPause() {
    super.onPause()
    // The dialog never survives a pause; dismissing with state loss avoids a crash when state is
    // already saved.
    super.dismissAllowingStateLoss()
  }

  /**
   * Every dismiss goes through state-loss dismissal, so callers may close the dialog after
   * onSaveInstanceState.
   */
  override fun dismiss() {
    super.dismissAllowingStateLoss()
  }

  /** Fragment tag and argument keys.  */
  companion object {
    /** TAG */
    const val tag = "DateDialogFragment"

    /** Argument key for the year  */
    const val yearKey = "year"
    /** Argument key for the month  */
    const val monthKey = "month"
    /** Argument key for the day  */
    const val dayKey = "day"

    /** A dialog opening on the given day; month is zero-based like Calendar.MONTH. */
    fun newInstance(year: Int, month: Int, day: Int): DateDialogFragment {
      val fragment = DateDialogFragment()
      val args = Bundle()
      args.putInt(yearKey, year)
      args.putInt(monthKey, month)
      args.putInt(dayKey, day)
      fragment.arguments = args
      return fragment
    }

    /** A dialog opening on the given date. */
    fun newInstance(date: SimpleDate): DateDialogFragment =
      newInstance(date.year(), date.monthIndex(), date.dayOfMonth())
  }
}
