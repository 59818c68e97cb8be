/*
 * Shows a full-width, flat entry card that holds two tappable sub-cards, cycle analysis and cycle
 * chart. Each sub-card gets its own CycleCardClickListener built with this card and index 0 or 1.
 * setData only toggles which sub-cards are visible from the view model's flags, and hiding both
 * leaves an empty card.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.weldetra.android.databinding.HomeCardCycleAnalysisAndCycleChartBinding
import com.weldetra.android.ui.home.AnalysisTabViewModel
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils
import listeners.CycleCardClickListener

class CycleAnalysisAndCycleChartEntryCard(
  context: Context, attrs: AttributeSet?,
) : BaseHomeFeedCard(context, attrs) {

  internal val binding = HomeCardCycleAnalysisAndCycleChartBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )

  init {
    val layoutParams = buildLayoutParams(context)
    // Zero margins let this card run edge to edge, unlike the 10dp margins of the other entry
    // cards here.
    layoutParams.setMargins(0, 0, 0, 0)
    this.layoutParams = layoutParams

    DisplayUtils.dpToPx(context, 10f)

    radius = 0f
    cardElevation = 0f

    binding.cycleAnalysisCard.setOnClickListener(
      CycleCardClickListener(
        context,
        this,
        0
      )
    )

    binding.cycleChartCard.setOnClickListener(
      CycleCardClickListener(
        context,
        this,
        1
      )
    )
  }

  fun setData(data: AnalysisTabViewModel.CycleAnalysisAndCycleSummaryChartData) {
    binding.cycleAnalysisCard.visibility = if (data.showAnalysis) View.VISIBLE else View.GONE
    binding.cycleChartCard.visibility = if (data.showChart) View.VISIBLE else View.GONE
  }
}
