package com.weldetra.android.ui.dailylog

import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.log.Blaster

abstract class BaseDailyLogDialogFragment : BaseDialogFragment() {

  /**
   * The type of log, reported with the page impression.
   */
  abstract val logType: String

  /**
   * The page source, reported with the page impression.
   */
  abstract val pageSource: String

  /**
   * Final so that every dialog subclass logs exactly one impression on each resume, tagged with
   * its own logType and pageSource.
   */
  final override fun onResume() {
    super.onResume()
    Blaster.logEvent(
      "page_impression_home_shortcut_daily_log",
      "log_type", logType,
      "page_source", pageSource
    )
  }
}
