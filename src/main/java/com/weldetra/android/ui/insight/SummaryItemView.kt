package com.weldetra.android.ui.insight

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.databinding.SummaryItemBinding
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.data.SimpleDate
import kotlin.Pair

class SummaryItemView(context: Context) : ConstraintLayout(context) {


  val binding: SummaryItemBinding

  init {
    // Inflates with this view as parent, so the layout root is merged into the view and binding
    // attaches to it.
    LayoutInflater.from(context).inflate(R.layout.summary_item, this)
    binding = SummaryItemBinding.bind(this)
  }


  /**
   * One row of the summary, with desc mutable so it can be changed after the row is built.
   */
  data class SummaryNewItem(
    val iconRes: Int,
    val name: String,
    var desc: String,
    val iconText: Pair<Int, String>,
    val tagRes: Int,
    val isSevere: Boolean,
    val date: SimpleDate,
    val dailyLog: DailyLog?,
    val logType: LogConstants.Log,
    val isInPeriod: Boolean
  )

  companion object {
    /**
     * Used by SummaryManager as the tag and icon number for rows that carry none.
     */
    const val DEFAULT_FLAG = 0
  }
}
