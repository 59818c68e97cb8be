package com.weldetra.android.ui.insight

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.databinding.SummaryItemBinding
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.data.SimpleDate
import java.math.BigInteger
import kotlin.Pair

class SummaryItemView(context: Context) : ConstraintLayout(context) {


  val binding: SummaryItemBinding

  init {
    // Inflates with this view as parent, so the layout root is merged into the view and binding
    // attaches to it.
    LayoutInflater.from(context).inflate(R.layout.summary_item, this)
    binding = SummaryItemBinding.bind(this)
  }

  /** The recap hands in its repository, which saves the day after a row is deleted. */
  var dailyLogRepository: DailyLogRepository? = null

  /**
   * Deletes the row's log: the entry of its log type on that day goes back to unset (zero, false
   * or null by the entry's type; the combined symptom entries take zero through their setters),
   * the day is saved off the main thread, and the row leaves the recap.
   */
  fun onItemDelete(item: SummaryNewItem) {
    val log = item.dailyLog ?: return
    val name = item.logType.fieldName
    val unset: Any? = when (DailyLog.logEntryFieldMap[name]?.type) {
      Int::class.javaPrimitiveType -> 0
      Long::class.javaPrimitiveType -> 0L
      Float::class.javaPrimitiveType -> 0f
      Double::class.javaPrimitiveType -> 0.0
      Boolean::class.javaPrimitiveType -> false
      null -> BigInteger.ZERO
      else -> null
    }
    log.merge(mapOf(name to unset))
    val repository = dailyLogRepository
    Thread { repository?.saveDailyLog(log) }.start()
    (parent as? ViewGroup)?.removeView(this)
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
