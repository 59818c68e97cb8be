/*
 * Renders the home screen's mood and symptom shortcut lists, letting the user toggle moods on or
 * off and pick an intensity for each symptom. Each list composable builds a tracker from the
 * BigInteger value for the given date and passes each row its current value. A row hands changes
 * back through a callback, which writes into that same tracker and passes the whole tracker to
 * LogShortcutsViewModel. Item composables keep a local copy of their value so the row redraws at
 * once on tap. That copy is reset whenever the parent passes a new value.
 */
package com.weldetra.android.ui.homeredesign.shortcuts

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.R
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.emotion.EmotionActivity
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomActivity
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.home.bottomsheetlog.grayCaptionStyle
import com.weldetra.android.ui.home.bottomsheetlog.severitySelectorInner
import java.math.BigInteger

@Composable
fun MoodsShortcuts(
    modifier: Modifier = Modifier,
    model: LogShortcutsViewModel = viewModel(),
    date: SimpleDate,
    emotionValue: BigInteger,
) {
  // Keyed on both value and date, so a new day or a new stored value drops the edited tracker and
  // builds a fresh one. Row callbacks mutate this one instance in place, and that same instance is
  // what updateEmotion receives.
  val emotionTracker = remember(emotionValue, date) {
    EmotionTracker(emotionValue)
  }
  val moodsList = EmotionActivity.emotions
  LazyColumn(modifier = modifier) {
    // Rows are keyed by ordinal, so each emotion keeps its own item state across recompositions
    // while ordinals stay unique in the list.
    items(
        items = moodsList,
        key = { it.ordinal }
    ) { emotion ->
      MoodsShortcutsItem(
          emotion = emotion,
          checked = emotionTracker.getIntensity(emotion) == Intensity.MODERATE,
          onChangeChecked = {
            emotionTracker.setIntensity(emotion, if (it) Intensity.MODERATE else Intensity.NONE)
            model.updateEmotion(emotionTracker)
          }
      )
    }
  }
}

@Composable
fun MoodsShortcutsItem(
    emotion: Emotion,
    checked: Boolean,
    onChangeChecked: (Boolean) -> Unit,
) {
  val context = LocalContext.current
  // remember(checked) resets this copy whenever the parent passes a different value, such as after
  // the tracker is rebuilt.
  val isChecked = remember(checked) {
    mutableStateOf(checked)
  }
  Row(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(vertical = 10.dp),
      verticalAlignment = Alignment.CenterVertically
  ) {
    Spacer(modifier = Modifier.width(12.dp))
    Image(
        painter = painterResource(id = emotion.emotionIconRes),
        contentDescription = "moods icon",
        modifier = Modifier.size(72.dp)
    )
    Text(
        text = emotion.getString(context),
        modifier = Modifier.width(0.dp).weight(1f),
    )
    Image(
        painter = painterResource(id = if (isChecked.value) R.drawable.ic_checked_with_circle else R.drawable.ic_check_with_circle),
        contentDescription = "check icon",
        modifier = Modifier
          .size(26.dp)
          .clickable {
            // The local flag flips before the callback, so the callback gets the new value: an
            // unchecked row sends true, which the parent stores as MODERATE.
            isChecked.value = !isChecked.value
            onChangeChecked(isChecked.value)
          }
    )
    Spacer(modifier = Modifier.width(12.dp))
  }
}

@Composable
fun SymptomsShortcuts(
    modifier: Modifier = Modifier,
    model: LogShortcutsViewModel = viewModel(),
    date: SimpleDate,
    symptomValue: BigInteger,
    male: Boolean,
) {
  // Same keying as the emotion tracker: changing the value or the date discards in-place edits and
  // rebuilds the tracker.
  val symptomTracker = remember(symptomValue, date) {
    SymptomTracker(symptomValue)
  }
  // When male is true, only SymptomActivity.maleSymptoms are listed; otherwise allSymptoms is
  // used.
  val symptomList = if (male) {
    SymptomActivity.maleSymptoms
  } else SymptomActivity.allSymptoms
  Column(
      modifier = modifier.fillMaxWidth()
  ) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
    ) {
      // 192dp equals each row's 180dp selector plus its 12dp trailing spacer. The header therefore
      // lines up with the selectors, and each of the three equally weighted labels gets 64dp.
      Row(
          modifier = Modifier.width(192.dp),
          horizontalArrangement = Arrangement.Start,
      ) {
        Text(
            text = "Mild",
            modifier = Modifier.width(0.dp).weight(1f),
            style = grayCaptionStyle
        )
        Text(
            text = "Moderate",
            modifier = Modifier.width(0.dp).weight(1f),
            style = grayCaptionStyle
        )
        Text(
            text = "Severe",
            modifier = Modifier.width(0.dp).weight(1f),
            style = grayCaptionStyle
        )
        Spacer(modifier = Modifier.width(12.dp))
      }
    }
    LazyColumn {
      items(
          items = symptomList,
          key = { it.ordinal }
      ) { symptom ->
        SymptomsShortcutsItem(
            symptom = symptom,
            intensity = symptomTracker.getIntensity(symptom),
            onChangeIntensity = {
              symptomTracker.setIntensity(symptom, it)
              model.updateSymptom(symptomTracker)
            }
        )
      }
    }
  }
}

@Composable
fun SymptomsShortcutsItem(
    symptom: Symptom,
    intensity: Intensity,
    onChangeIntensity: (Intensity) -> Unit,
) {
  val context = LocalContext.current
  // Local copy of the intensity, reset by remember(intensity) whenever the parent passes a new
  // one.
  val intensityState = remember(intensity) {
    mutableStateOf(intensity)
  }
  Row(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(vertical = 10.dp),
      verticalAlignment = Alignment.CenterVertically
  ) {
    Spacer(modifier = Modifier.width(12.dp))
    Image(
        painter = painterResource(id = symptom.symptomIconRes),
        contentDescription = "symptom icon",
        modifier = Modifier.size(72.dp)
    )
    Text(
        text = symptom.getString(context),
        modifier = Modifier.width(0.dp).weight(1f),
    )
    severitySelectorInner(
        modifier = Modifier.width(180.dp),
        value = intensityState.value,
        onValueChange = {
          intensityState.value = it
          onChangeIntensity(it)
        },
        strokeWidth = 4f,
        radius = 20f,
        enabled = true
    )
    Spacer(modifier = Modifier.width(12.dp))
  }
}
