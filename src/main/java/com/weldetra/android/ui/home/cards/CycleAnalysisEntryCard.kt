/*
 * Shows the cycle analysis entry as a full-width card with 10dp side and bottom margins and no top
 * margin. A tap goes through HomeCardClickListener with index 1. setData only shows or hides the
 * label from the data's showRedDot flag.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldetra.android.databinding.HomeCardCycleAnalysisBinding
import com.weldetra.android.ui.home.AnalysisTabViewModel
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils
import listeners.HomeCardClickListener

class CycleAnalysisEntryCard(
  context: Context,
  attrs: AttributeSet?
) : BaseHomeFeedCard(context, attrs) {

  private val binding = HomeCardCycleAnalysisBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )

  init {
    val layoutParams =
      ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val margin = DisplayUtils.dpToPx(context, 10f)
    // The order is left, top, right, bottom, so stacked cards are spaced by the bottom margin
    // alone.
    layoutParams.setMargins(margin, 0, margin, margin)
    this.layoutParams = layoutParams
    setOnClickListener(HomeCardClickListener(context, 1))
  }

  fun setData(data: AnalysisTabViewModel.CycleAnalysisCardData) {
    binding.labelNew.visibility = if (data.showRedDot) View.VISIBLE else View.GONE
  }
}
