/*
 * A panel that starts hidden above its slot and pages through months in a ViewPager, showing the
 * current month in a title. Until measured is set, each measure pass moves it up by its own
 * height. Other code slides it down and reads isShowing. When a page is picked, the title is
 * rebuilt from the adapter's start month plus the page index.
 */
package com.weldetra.android.ui.widget.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.weldetra.android.R
import com.weldetra.android.databinding.CalendarPopUpViewBinding
import com.weldetra.android.trion.data.SimpleDate
import java.util.Calendar

class CalendarPopUpView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

  val binding: CalendarPopUpViewBinding
  var measured = false

  /**
   * Shown once it has been slid down at least part way from its hidden place above its slot.
   */
  val isShowing: Boolean
    get() = measured && translationY > -height

  init {
    LayoutInflater.from(context).inflate(R.layout.calendar_pop_up_view, this)
    binding = CalendarPopUpViewBinding.bind(this)
    orientation = VERTICAL
    binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) {
      }

      // Reuses the adapter's shared Calendar: it is reset to the first of the start month and then
      // moved on by position months. For example, start month 11 and position 3 give month 2 of
      // the next year. Only a CalendarViewAdapter updates the title.
      override fun onPageSelected(position: Int) {
        val adapter = binding.pager.adapter ?: return
        if (adapter is CalendarViewAdapter) {
          val start = adapter.start
          val calendar = adapter.calendar
          CalendarUtils.setYearMonth(calendar, start.year, start.month)
          calendar.add(Calendar.MONTH, position)
          val date = SimpleDate(
            CalendarUtils.getYear(adapter.calendar),
            CalendarUtils.getMonth(adapter.calendar), 1
          )
          binding.titleText.text = date.format("MMM, yyyy")
        }
      }

      override fun onPageScrollStateChanged(state: Int) {

      }
    })
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // While measured is false, the offset follows each new height, so the view stays just out of
    // sight.
    if (!measured) {
      translationY = (-measuredHeight).toFloat()
    }
  }
}
