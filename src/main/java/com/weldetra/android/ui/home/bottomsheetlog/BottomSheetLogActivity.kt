/*
 * Shows a Compose modal bottom sheet that asks the user to log cycle data, with the variant chosen
 * by the view model's bottomSheetType LiveData. The activity passes four callbacks into
 * BottomSheetLogPage. Each one first sends an analytics event built from buildLogParams. It then
 * opens the period editor, shows a delay picker, records a dismissal in LocalUserPrefs, or saves
 * through the view model and returns EXTRA_LOG_RESULT. LiveData observers close the activity early
 * on certain view model states. onResume records which type was shown and the current date.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.android.ui.home.bottomsheetlog.BottomSheetLogActivity.BottomSheetType
import com.weldetra.log.Blaster
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class BottomSheetLogActivity : BaseActivity() {
  internal val viewModel by viewModels<BottomSheetLogViewModel>()
  /**
   * Read from the launching intent, defaulting to false. It is only used as the argument to
   * saveLog.
   */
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
                      "home_bottom_sheet_log"))
              // Finishing after startActivity keeps the sheet from remaining underneath the editor
              // when the user comes back.
              finish()
            }
          },
          askMeLater = {
            scope.launch {
              Blaster.e(
                  "button_click_home_bottom_sheet_log",
                  buildLogParams() + ("button_text" to "ask_me_later"))
              // The activity stays open while the picker dialog is showing.
              DelayDaysPickerFragment().show(supportFragmentManager, "ask me later dialog")
            }
          },
          onClose = {
            scope.launch {
              Blaster.e(
                  "button_click_home_bottom_sheet_log",
                  buildLogParams() + ("button_text" to "dismiss"))
              val userPrefs = LocalUserPrefs(this@BottomSheetLogActivity)
              // Counts dismissals. With the default of 0, the first close stores 1, the second
              // stores 2, and so on.
              val closeTimes = userPrefs.getInt2("bottom_sheet_log_close_times", 0)
              userPrefs.putInt("bottom_sheet_log_close_times", closeTimes + 1)
              userPrefs.putBoolean("should_ask_if_forbid_bottom_sheet_log", true)
              finish()
            }
          },
          onSave = {
            lifecycleScope.launch {
              // Each changed type's logType is lowercased and comma-joined. For example, values
              // "A" and "B" give "a,b".
              val logTypes = viewModel.changedLogTypes
              val allLogTypes = logTypes.joinToString(",") { it.logType.lowercase() }
              Blaster.e("button_click_home_bottom_sheet_log",
                  buildLogParams() + mapOf("button_text" to "save", "log_type" to allLogTypes))

              // Awaiting right away makes this the same as a direct call inside this coroutine. A
              // false result leaves the sheet open and sets no result.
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

    // Every emission logs a page-load event, so a type that changes after load produces more than
    // one event.
    viewModel.bottomSheetType.observe(this) {
      Blaster.e("page_load_home_bottom_sheet_log", buildLogParams())
    }

    viewModel.periodLiveData.observe(this) {
      // A value of 1 logs a pregnancy-mode event and closes the page without showing anything
      // further.
      if (it == 1) {
        Blaster.e("pregnancy_mode_home_bottom_sheet_log")
        finish()
      }
    }

    viewModel.cycleStatusLiveData.observe(this) {
      // NOT_ENOUGH cycle data ends the activity silently, with no analytics event.
      if (it.cycleStatus == CycleStatusItem.NOT_ENOUGH) {
        finish()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    val userPrefs = LocalUserPrefs(this)
    // A null type falls back to UNKNOWN, so ordinal 0 is stored.
    val bottomSheetTypeType = viewModel.bottomSheetType.value ?: BottomSheetType.UNKNOWN
    // An ordinal is stored, not a name, so reordering BottomSheetType changes what earlier saved
    // values mean.
    userPrefs.putInt("bottom_sheet_log_has_show_type", bottomSheetTypeType.ordinal)
    userPrefs.setBottomSheetLogShowDate(SimpleDate.now())
  }

  internal fun buildLogParams(): Map<String, String> {
    // page_type becomes an empty string if the type has not loaded yet.
    val bottomSheetTypeType = viewModel.bottomSheetType.value
    return mapOf(
        "page_type" to (bottomSheetTypeType?.analyticsValue ?: ""),
        "page_source" to "homepage_popup")
  }

  /**
   * analyticsValue is the page_type string sent with every event. UNKNOWN maps to an empty string.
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

@Composable
fun BottomSheetLogPage(
  modifier: Modifier = Modifier,
  model: BottomSheetLogViewModel = viewModel(),
  goAddPeriod: () -> Unit,
  askMeLater: () -> Unit,
  onClose: () -> Unit,
  onSave: () -> Unit,
) {
  // Before the LiveData emits, UNKNOWN is used, which renders only the placeholder spacer.
  val bottomSheetType by model.bottomSheetType.observeAsState(BottomSheetType.UNKNOWN)
  // Re-runs whenever the symptom or emotional item references change. The type is read at launch
  // time and is not a key. If nothing relevant is preselected for the current variant, onClose is
  // invoked, which logs a dismissal and increments the close counter just like a user close.
  LaunchedEffect(model.symptomItems, model.emotionalItems) {
    when (bottomSheetType) {
      BottomSheetType.LOG_IN_PERIOD -> {
        val symptomChecked = model.isSymptomChecked
        val flowChecked = model.flowChecked.value
        val moodChecked = model.isMoodChecked
        val stressChecked = model.isStressChecked
        // The period variant closes only when flow, symptom, mood and stress are all unchecked.
        if (!(flowChecked || symptomChecked || moodChecked || stressChecked)) {
          onClose.invoke()
        }
      }
      BottomSheetType.LOG_IN_FERTILE -> {
        // Cycle-tracking users are checked on symptom, cervical mucus and sex. Others are checked
        // on symptom, mood and stress, which matches the layout chosen below.
        if (model.isCycleTracking) {
          val symptomChecked = model.isSymptomChecked
          val cmChecked = model.cmChecked.value
          val sexChecked = model.sexChecked.value
          if (!(symptomChecked || cmChecked || sexChecked)) {
            onClose.invoke()
          }
        } else {
          val symptomChecked = model.isSymptomChecked
          val moodChecked = model.isMoodChecked
          val stressChecked = model.isStressChecked
          if (!(symptomChecked || moodChecked || stressChecked)) {
            onClose.invoke()
          }
        }
      }
      else -> {
        // noop
      }
    }
  }
  // confirmValueChange always returning false blocks swipe and scrim-tap dismissal, so the sheet
  // can only close through onClose, onSave or the other callbacks.
  val state = rememberModalBottomSheetState(
    initialValue = ModalBottomSheetValue.Hidden,
    confirmValueChange = { false }
  )
  // The sheet starts Hidden, so it is shown once on first composition. The Unit key keeps
  // recompositions from showing it again.
  LaunchedEffect(Unit) {
    state.show()
  }
  ModalBottomSheetLayout(
    modifier = modifier
      .fillMaxSize(),
    sheetContent = {
      when (bottomSheetType) {
        BottomSheetType.CONFIRM_PERIOD -> {
          confirmPeriodDialog(
            goLogPeriod = goAddPeriod,
            askMeLater = askMeLater,
            onClose = onClose,
          )
        }
        BottomSheetType.LOG_IN_PERIOD -> {
          logInPeriod(
            startPeriod = goAddPeriod,
            onClose = onClose,
            onSave = onSave
          )
        }
        BottomSheetType.LOG_IN_FERTILE -> {
          if (model.isCycleTracking) {
            logInFertileTtc(
              onClose = onClose,
              onSave = onSave
            )
          } else {
            logInFertileNonTtc(
              onClose = onClose,
              onSave = onSave
            )
          }
        }
        // PMS reuses the non-cycle-tracking fertile layout and only overrides its title.
        BottomSheetType.PMS -> {
          logInFertileNonTtc(
            title = "Did you experience any PMS today?",
            onClose = onClose,
            onSave = onSave
          )
        }
        else -> {
          // UNKNOWN and any other type get a 1dp spacer as placeholder content.
          Spacer(modifier = Modifier.height(1.dp))
        }
      }
    },
    sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    sheetElevation = 8.dp,
    scrimColor = Color.Black.copy(alpha = 0.4f),
    content = {}
  )
}
