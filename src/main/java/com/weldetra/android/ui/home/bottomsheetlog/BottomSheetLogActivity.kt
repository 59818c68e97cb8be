package com.weldetra.android.ui.home.bottomsheetlog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.log.Blaster
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class BottomSheetLogActivity : BaseActivity() {
  internal val viewModel by viewModels<BottomSheetLogViewModel>()
  private var isAutoPop = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    isAutoPop = intent.getBooleanExtra(EXTRA_IS_AUTO_POP, false)

    setContent {
      val scope = rememberCoroutineScope()
      BottomSheetLogPage(
          goAddPeriod = {
            scope.launch {
              Blaster.e(
                  "button_click_home_bottom_sheet_log",
                  buildLogParams() + ("button_text" to "yes"))
              startActivity(
                  PeriodTrackerActivity.createIntent(
                      this@BottomSheetLogActivity,
                      "home_bottom_sheet_log",
                      fromBottomSheetLog = true))
              finish()
            }
          },
          askMeLater = {
            scope.launch {
              Blaster.e(
                  "button_click_home_bottom_sheet_log",
                  buildLogParams() + ("button_text" to "ask_me_later"))
              DelayDaysPickerFragment().show(supportFragmentManager, "ask me later dialog")
            }
          },
          onClose = {
            scope.launch {
              Blaster.e(
                  "button_click_home_bottom_sheet_log",
                  buildLogParams() + ("button_text" to "dismiss"))
              val userPrefs = LocalUserPrefs(this@BottomSheetLogActivity)
              // Each dismissal increments a persisted counter, and the flag below marks that the
              // user should next be asked whether to stop these sheets.
              val closeTimes = userPrefs.getInt2("bottom_sheet_log_close_times", 0)
              userPrefs.putInt("bottom_sheet_log_close_times", closeTimes + 1)
              userPrefs.putBoolean("should_ask_if_forbid_bottom_sheet_log", true)
              finish()
            }
          },
          onSave = {
            lifecycleScope.launch {
              val logTypes = viewModel.changedLogTypes
              val allLogTypes = logTypes.joinToString(",") { it.logType.lowercase() }
              Blaster.e("button_click_home_bottom_sheet_log",
                  buildLogParams() + mapOf("button_text" to "save", "log_type" to allLogTypes))

              // The result is only set and the activity only finished when saving succeeds; on
              // failure the sheet stays open and no result is returned.
              val isSaved = async { viewModel.saveLog(isAutoPop) }.await()
              if (isSaved) {
                val intent = Intent()
                intent.putExtra(EXTRA_LOG_RESULT, isSaved)
                setResult(Activity.RESULT_OK, intent)
                finish()
              }
            }

          })
    }

    viewModel.bottomSheetType.observe(this) {
      Blaster.e("page_load_home_bottom_sheet_log", buildLogParams())
    }

    viewModel.periodLiveData.observe(this) {
      // The sheet closes as soon as period data shows pregnancy has started.
      if (it?.isPregnancyStarted == true) {
        Blaster.e("pregnancy_mode_home_bottom_sheet_log")
        finish()
      }
    }

    viewModel.cycleStatusLiveData.observe(this) {
      // The sheet closes when cycle status is NOT_ENOUGH.
      if (it.cycleStatus == CycleStatusItem.NOT_ENOUGH) {
        finish()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    val userPrefs = LocalUserPrefs(this)
    // Falls back to UNKNOWN when the type has not loaded yet, so the first resume can record
    // UNKNOWN before the real type arrives.
    val bottomSheetTypeType = viewModel.bottomSheetType.value ?: BottomSheetType.UNKNOWN
    // The ordinal is stored, not the name, so reordering or inserting BottomSheetType constants
    // changes what earlier stored values mean.
    userPrefs.putInt("bottom_sheet_log_has_show_type", bottomSheetTypeType.ordinal)
    // Writing on every resume, not once in onCreate, also refreshes the shown date each time the
    // user returns to this screen.
    userPrefs.setBottomSheetLogShowDate(SimpleDate.now())
  }

  internal fun buildLogParams(): Map<String, String> {
    val bottomSheetTypeType = viewModel.bottomSheetType.value
    return mapOf(
        "page_type" to (bottomSheetTypeType?.analyticsValue ?: ""),
        "page_source" to "homepage_popup")
  }

  /**
   * analyticsValue is the page_type sent with every event here.
   */
  enum class BottomSheetType(val analyticsValue: String) {
    UNKNOWN(""), CONFIRM_PERIOD("before_period"), LOG_IN_PERIOD("period"), LOG_IN_FERTILE(
        "ovu"), PMS("pms")
  }

  companion object {
    const val EXTRA_LOG_RESULT = "key.log_result"
    private const val EXTRA_IS_AUTO_POP = "key.is_auto_pop"
  }
}
