package com.weldetra.android.ui.dailylog

import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.log.Blaster

abstract class BaseDailyLogDialogFragment : BaseDialogFragment() {

  /**
   * The type of log, reported with the page impression.
   */
  abstract fun getLogType(): String

  /**
   * The page source, reported with the page impression.
   */
  abstract fun getPageSource(): String

  /**
   * Final so that every dialog subclass logs exactly one impression on each resume, tagged with
   * its own logType and pageSource.
   */
  companion object {
    /** The tag each daily log dialog is shown under. */
    const val DIALOG_TAG = "daily_log_dialog"
  }

  final override fun onResume() {
    super.onResume()
    Blaster.logEvent(
      "page_impression_home_shortcut_daily_log",
      "log_type", getLogType(),
      "page_source", getPageSource()
    )
  }
}
