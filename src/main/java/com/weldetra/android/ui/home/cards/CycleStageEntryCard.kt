/*
 * Shows the cycle stage report entry as a full-width card with 10dp side and bottom margins. A tap
 * goes through CardActionClickListener with index 5. It keeps a LocalUserPrefs built on the
 * application context, so the preferences object does not hold the hosting activity. Data reaches
 * the card only through the static updateCard, since setData is private.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weldetra.android.databinding.HomeCardCycleStageBinding
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.ui.home.AnalysisTabViewModel
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils
import java.util.Objects

class CycleStageEntryCard(
  context: Context,
  attrs: AttributeSet?
) : BaseHomeFeedCard(context, attrs) {

  internal val prefs: LocalUserPrefs = LocalUserPrefs(context.applicationContext)
  internal val binding = HomeCardCycleStageBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )

  init {
    val layoutParams =
      ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val margin = DisplayUtils.dpToPx(context, 10f)
    layoutParams.setMargins(margin, 0, margin, margin)
    this.layoutParams = layoutParams
    setOnClickListener(CardActionClickListener(context, this, 5))
  }

  private fun setData(data: AnalysisTabViewModel.CycleStageReportCardData) {
    Objects.requireNonNull(data)
    // Binding this data always fails once the data itself is non-null.
    throw NullPointerException()
  }

  companion object {
    /**
     * JvmStatic exposes updateCard to Java callers as a plain static method as well.
     */
    @JvmStatic
    fun updateCard(
      card: CycleStageEntryCard,
      data: AnalysisTabViewModel.CycleStageReportCardData
    ) {
      card.setData(data)
    }
  }
}
