package com.weldetra.android.ui.common

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Build
import android.os.Bundle
import android.widget.TimePicker
import com.weldetra.android.trion.base.BaseDialogFragment
import java.util.Calendar

class TimeDialogFragment : BaseDialogFragment(), TimePickerDialog.OnTimeSetListener {
  private var timeListener: TimeSelectedListener? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val now = Calendar.getInstance().time
    // With arguments present but a key missing, getInt yields 0, meaning midnight or minute 0, not
    // the current time.
    val hour = arguments?.getInt(hourKey) ?: now.hours
    val minute = arguments?.getInt(minuteKey) ?: now.minutes

    // 0 falls back to the default dialog theme, 3 is the Holo light dialog theme
    val theme = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
      0
    } else {
      3
    }
    // The last argument forces a 24-hour clock regardless of the device setting.
    return TimePickerDialog(activity, theme, this, hour, minute, true).also {
      try {
        // Unlike the date dialog, a host activity without the listener makes dialog creation fail.
        timeListener = activity as TimeSelectedListener
      } catch (e: ClassCastException) {
        throw ClassCastException("${activity.toString()} must implement TimeSelectedListener")
      }
    }
  }

  /** Interface for classes to receive chosen time results. */
  interface TimeSelectedListener {
    fun onTimeSelected(hourOfDay: Int, minute: Int)
  }

  override fun onPause() {
    super.onPause()
    // Closing on pause keeps the dialog from being restored after the activity returns.
    super.dismissAllowingStateLoss()
  }

  override fun dismiss() {
    super.dismissAllowingStateLoss()
  }

  override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
    timeListener?.onTimeSelected(hourOfDay, minute)
  }

  /** Fragment tag and argument keys.  */
  companion object {
    /** TAG */
    const val tag = "TimeDialogFragment"

    /** Argument key for the hour  */
    const val hourKey = "hour"

    /** Argument key for the minute */
    const val minuteKey = "minute"

    /** A dialog opening on the given hour (0-23) and minute. */
    fun newInstance(hour: Int, minute: Int): TimeDialogFragment {
      val fragment = TimeDialogFragment()
      val args = Bundle()
      args.putInt(hourKey, hour)
      args.putInt(minuteKey, minute)
      fragment.arguments = args
      return fragment
    }
  }

}
