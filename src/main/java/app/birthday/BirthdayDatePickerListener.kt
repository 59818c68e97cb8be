/*
 * Copies each date-picker change into the fragment's birthday, shows it as text, and enables the
 * next button only while a birthday is set.
 */
package app.birthday

import android.widget.DatePicker
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserBirthdayFragment
import java.util.Calendar

class BirthdayDatePickerListener(val fragment: NewUserBirthdayFragment) :
        DatePicker.OnDateChangedListener {
  override fun onDateChanged(datePicker: DatePicker, year: Int, month: Int, day: Int) {
    val calendar = Calendar.getInstance()
    // The picker's month is zero-based like Calendar's, so it passes through unchanged.
    calendar.set(year, month, day)
    fragment.birthday = SimpleDate.fromCalendar(calendar)
    fragment.binding!!.birthdayText.text =
        fragment.birthday?.format("MMM dd, yyyy") ?: "MM/DD/YY"
    fragment.binding!!.nextButton.isClickable = fragment.birthday != null
    fragment.binding!!.nextButton.isEnabled = fragment.birthday != null
  }
}
