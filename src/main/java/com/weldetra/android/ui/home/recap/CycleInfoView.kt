/*
 * Shows one cycle's summary in an inflated layout. setData writes the period start, the cycle end
 * and an optional ovulation day into text fields, and hides the ovulation row when that day is
 * absent.
 */
package com.weldetra.android.ui.home.recap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.weldetra.android.R
import com.weldetra.android.databinding.CycleInfoItemBinding
import com.weldetra.android.trion.data.SimpleDate

/**
 * Customized view to show details of a cycle
 */
class CycleInfoView(context: Context) : ConstraintLayout(context, null, 0) {
  private val binding: CycleInfoItemBinding

  init {
    // The layout must be inflated into this view before bind can find its children.
    LayoutInflater.from(context).inflate(R.layout.cycle_info_item, this)
    binding = CycleInfoItemBinding.bind(this)
  }

  fun setData(info: CycleInfoViewData) {
    val monthStr = info.pb.format("MMM")
    val day = info.pb.format("d")
    val endAt = info.cycleEnd.format("MMM d, yyyy")
    // Only the end date includes the year; the start is month and day.
    binding.rangeText.text = "$monthStr $day - $endAt"
    binding.periodStartDay.text = "$monthStr $day"

    // The let block returns a non-null Unit, so run only executes when ovDay is null.
    info.ovDay?.let { ovDay ->
      binding.ovStartDay.text = "${ovDay.format("MMM d")}"
      binding.ovInfoContainer.visibility = View.VISIBLE
    } ?: run {
      binding.ovInfoContainer.visibility = View.GONE
    }
  }

  data class CycleInfoViewData(
      val pb: SimpleDate,
      val cycleEnd: SimpleDate,
      val ovDay: SimpleDate?
  )
}
