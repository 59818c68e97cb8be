/*
 * Shows one month as a seven-column grid of CalendarDay cells. setData marks the first enabled day
 * as selected, records it in selectedDay and hands the whole list to the inner adapter. The
 * adapter then draws each cell by its visible and enabled flags.
 */
package com.weldetra.android.ui.widget.calendarview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import com.weldetra.android.R
import java.util.NoSuchElementException

class MonthView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
  RecyclerView(context, attrs, defStyle) {

  private val daysAdapter: CalendarDaysAdapter
  var selectedDay: CalendarDay? = null

  init {
    val inflater = LayoutInflater.from(context)
    daysAdapter = CalendarDaysAdapter(inflater)
    // The seven columns line up with the weekday padding added before day 1.
    layoutManager = GridLayoutManager(context, 7)
    adapter = daysAdapter
  }

  /**
   * Clears selected on every day, so only one day is marked. A list with no enabled day throws
   * NoSuchElementException and leaves the shown days unchanged.
   */
  fun setData(data: List<CalendarDay>) {
    for (day in data) {
      if (day.enabled) {
        data.forEach { it.selected = false }
        day.selected = true
        selectedDay = day
        daysAdapter.days = data
        daysAdapter.notifyDataSetChanged()
        return
      }
    }
    throw NoSuchElementException("Collection contains no element matching the predicate.")
  }

  private inner class CalendarDaysAdapter(private val inflater: LayoutInflater)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set once, when the adapter is built, so the today marker stays on that date if the view
     * outlives the day.
     */
    private val today = CalendarDay.today()
    var days = emptyList<CalendarDay>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view = inflater.inflate(R.layout.calendar_day, parent, false)
      return DayViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val vh = holder as DayViewHolder
      val day = days[position]
      // Uses CalendarDay equality, which ignores the flags. Padding cells equal today but are
      // hidden, so they never reach the today style.
      val isToday = today == day
      if (day.visible && day.enabled) {
        vh.dayTextView.text = day.day.toString()
        // The today style wins over the selected style when a day is both.
        if (isToday) {
          vh.dayTextView.setTextColor(Color.WHITE)
          vh.dayTextView.setBackgroundResource(R.drawable.calendar_day_today)
        } else if (day.selected) {
          vh.dayTextView.setTextColor(Color.BLACK)
          vh.dayTextView.setBackgroundResource(R.drawable.calendar_day_selected)
        } else {
          vh.dayTextView.setTextColor(Color.BLACK)
          vh.dayTextView.background = null
        }
        // Only enabled, visible days get a click listener. The other branches clear it because a
        // recycled holder may still carry one.
        vh.dayTextView.setOnClickListener(ClickDispatcher(this@MonthView, day, 23))
        vh.dayTextView.visibility = View.VISIBLE
      } else if (day.visible && !day.enabled) {
        vh.dayTextView.text = day.day.toString()
        vh.dayTextView.setTextColor(Color.GRAY)
        vh.dayTextView.background = null
        vh.dayTextView.setOnClickListener(null)
        vh.dayTextView.visibility = View.VISIBLE
      } else {
        vh.dayTextView.setOnClickListener(null)
        vh.dayTextView.visibility = View.INVISIBLE
      }
    }

    override fun getItemCount(): Int {
      return days.size
    }
  }

  inner class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val dayTextView: TextView = view.findViewById<View>(R.id.dayTextView) as TextView
  }
}
