/*
 * Inflates view_week_header into this vertical layout and labels each child of weekLayout with a
 * short English weekday name. The labels start from the first day of the week in the default
 * locale.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.weldetra.android.R
import com.weldetra.android.databinding.ViewWeekHeaderBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Row of abbreviated weekday names, starting at the calendar's first day of the week.
 */
class WeekHeader(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    val binding: ViewWeekHeaderBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_week_header, this)
        binding = ViewWeekHeaderBinding.bind(this)
        orientation = VERTICAL

        val cal = GregorianCalendar()
        // Moves the calendar within its current week to the first weekday, so the labels begin
        // there; with Sunday first the row reads Sun, Mon, Tue.
        cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)
        val c = 0.until(binding.weekLayout.childCount)
        // Locale.US keeps the names in English, while cal still takes its week start from the
        // default locale.
        val dateFormat = SimpleDateFormat("EEE", Locale.US)
        for (i in c) {
            val v = binding.weekLayout.getChildAt(i)
            val caption = dateFormat.format(cal.time)
            (v as TextView).text = caption
            // Adding one day past the week's end rolls into the next week, so the names stay
            // consecutive whatever the start day.
            cal.add(Calendar.DATE, 1)
        }
        binding.weekLayout.invalidate()
    }
}
