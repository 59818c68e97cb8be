package com.weldetra.android.ui.home.bottomsheetlog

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.ui.home.bottomsheetlog.BottomSheetLogActivity.BottomSheetType

@Composable
fun BottomSheetLogPage(
  modifier: Modifier = Modifier,
  model: BottomSheetLogViewModel = viewModel(),
  goAddPeriod: () -> Unit,
  askMeLater: () -> Unit,
  onClose: () -> Unit,
  onSave: () -> Unit,
) {
  val bottomSheetType by model.bottomSheetType.observeAsState(BottomSheetType.UNKNOWN)
  // Restarts only when the symptom or emotional item lists change identity, not when
  // bottomSheetType changes; the when below reads the type from that moment, so UNKNOWN at launch
  // makes the first run do nothing.
  LaunchedEffect(model.symptomItems, model.emotionalItems) {
    when (bottomSheetType) {
      BottomSheetType.LOG_IN_PERIOD -> {
        val symptomChecked = model.isSymptomChecked
        val flowChecked = model.flowChecked.value
        val moodChecked = model.isMoodChecked
        val stressChecked = model.isStressChecked
        // When none of flow, symptom, mood or stress is checked, the sheet is closed rather than
        // left open empty.
        if (!(flowChecked || symptomChecked || moodChecked || stressChecked)) {
          onClose.invoke()
        }
      }
      BottomSheetType.LOG_IN_FERTILE -> {
        // Cycle tracking checks symptom, cervical mucus and sex; otherwise symptom, mood and
        // stress, matching the content picked below.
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
  // confirmStateChange always returning false blocks swipe and scrim-tap dismissal, so the sheet
  // can only close through onClose, onSave or the other callbacks.
  val state = rememberModalBottomSheetState(
    initialValue = ModalBottomSheetValue.Hidden,
    confirmStateChange = { false }
  )
  // Keyed on Unit, so the show animation runs once per composition entry and the sheet slides up
  // from Hidden.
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
        // Reuses the non-tracking luteal layout with a PMS title.
        BottomSheetType.PMS -> {
          logInFertileNonTtc(
            title = "Did you experience any PMS today?",
            onClose = onClose,
            onSave = onSave
          )
        }
        else -> {
          // A 1 dp spacer keeps the sheet content non-empty for UNKNOWN and any other type.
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
