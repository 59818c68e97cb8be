/*
 * Compose UI for the home log bottom sheet. Each sheet composable remembers its own state: Int
 * levels for single choices, BigInteger sets seeded from today's log for symptoms and moods, and
 * the open flag and intensity of the picker. It hands these same state objects to its row items
 * and its save item, so a tap in a row can change the save button. Every row line goes through
 * logItemsLine, which lays LogItemView cells in a horizontal list. Symptoms and moods change
 * through SymptomTracker and EmotionTracker, whose bits are written back into the shared state.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.R
import com.weldetra.android.data.DailyLogParser.CMTexture
import com.weldetra.android.event.UpdateEmotionEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.SexInput
import com.weldetra.android.ui.dailylog.SpotInput
import com.weldetra.android.ui.dailylog.StressInput.Stress
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import java.math.BigInteger

/*
 * The content of the home bottom sheet log: one sheet a BottomSheetType, each a list of rows (the
 * LogIn* row classes beside this file) ending with the save button.
 */

/** Asks whether the predicted period has started: yes goes to the period editor. */
@Composable
fun confirmPeriodDialog(
  goLogPeriod: () -> Unit,
  askMeLater: () -> Unit,
  onClose: () -> Unit,
) {
  // The bottom padding keeps the "Ask me later" link off the sheet's lower edge. Centering stacks
  // the title, button and link in the middle.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = 16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The greeting's close icon runs onClose. The greeting gets its name from viewModel(), since
    // no model is passed here.
    helloLine(onClick = onClose)
    Text(
      text = "Has your period started?",
      style = titleTextStyle,
      textAlign = TextAlign.Center,
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
    )
    // Goes through sheetButton at the default alpha of 1, so it looks like an enabled save button.
    sheetButton(text = "Yes", onClick = goLogPeriod)
    // A clickable text rather than a button, so it has no background box.
    Text(
      text = "Ask me later",
      color = brandPurple,
      fontSize = 14.sp,
      modifier = Modifier
        .padding(top = 12.dp)
        .clickable(onClick = askMeLater)
    )
  }
}

/** The period sheet: flow, symptoms, moods and stress. */
@Composable
fun logInPeriod(
  startPeriod: () -> Unit,
  onClose: () -> Unit,
  onSave: () -> Unit,
  model: BottomSheetLogViewModel = viewModel(),
) {
  // Single-choice levels start at 0, so nothing is selected until a tap. Symptoms and moods
  // instead start from today's log.
  val flowLevel = remember { mutableStateOf(0) }
  val stressLevel = remember { mutableStateOf(0) }
  // Seeded once from today's log. remember keeps later recompositions from resetting what the user
  // has picked.
  val symptomValue = remember { mutableStateOf(model.getTodayLog().physicalSymptom) }
  val emotionValue = remember { mutableStateOf(model.getTodayLog().emotionalSymptom) }
  // Whether the intensity picker is open. The symptoms item and the save item get the same state
  // object, so both see it change.
  val showSymptoms = remember { mutableStateOf(false) }
  val intensity = remember { mutableStateOf(Intensity.NONE) }
  // derivedStateOf re-runs when a state it reads changes and notifies readers only when the OR
  // result flips. For example, the first checked row turns it from false to true.
  val isVisible = remember {
    derivedStateOf {
      model.flowChecked.value || model.isSymptomChecked || model.isMoodChecked || model.isStressChecked
    }
  }
  LazyColumn(modifier = Modifier.fillMaxWidth()) {
    item { LogInPeriodHello(onClose)(this) }
    item { LogInPeriodFlow(model, flowLevel)(this) }
    // Passed as the item content directly rather than wrapped and invoked with this, unlike the
    // two rows above.
    item(content = LogInPeriodSymptomsItem(model, symptomValue, showSymptoms, intensity))
    // Gets emotionValue as well as stressLevel, because moods and stress share one row.
    item(content = LogInPeriodStressItem(model, emotionValue, stressLevel))
    // A symptom picked without an intensity keeps the sheet open: save then only closes the
    // intensity picker.
    item(
      content = LogInPeriodSaveItem(
        showSymptoms, intensity, { showSymptoms.value = false }, 0, isVisible, model,
        flowLevel, stressLevel, onSave
      )
    )
    // The period editor, for a period that started on another day.
    item { editPeriodLine(onClick = startPeriod) }
  }
}

/** The fertile sheet of users trying to conceive: symptoms, cervical mucus and sex. */
@Composable
fun logInFertileTtc(
  onClose: () -> Unit,
  onSave: () -> Unit,
  model: BottomSheetLogViewModel = viewModel(),
) {
  val symptomValue = remember { mutableStateOf(model.getTodayLog().physicalSymptom) }
  val showSymptoms = remember { mutableStateOf(false) }
  val intensity = remember { mutableStateOf(Intensity.NONE) }
  // Mucus and intercourse follow the flow pattern: each starts at 0, and tapping the chosen item
  // sets it back to 0.
  val mucusLevel = remember { mutableStateOf(0) }
  val intercourseLevel = remember { mutableStateOf(0) }
  // Unlike the period sheet, no flow flag is read here. The save button follows only symptoms,
  // mucus and sex.
  val isVisible = remember {
    derivedStateOf { model.isSymptomChecked || model.cmChecked.value || model.sexChecked.value }
  }
  LazyColumn(modifier = Modifier.fillMaxWidth()) {
    item { LogInFertileTtcHello(onClose)(this) }
    item { LogInFertileTtcSymptoms(model, symptomValue, showSymptoms, intensity)(this) }
    item { LogInFertileTtcCm(model, mucusLevel)(this) }
    item { LogInFertileTtcSex(model, intercourseLevel)(this) }
    item {
      LogInFertileTtcSave(
        showSymptoms, intensity, isVisible, model, mucusLevel, intercourseLevel, onSave
      )(this)
    }
  }
}

/** The sheet of other users in the fertile window, and the PMS sheet: symptoms, moods, stress. */
@Composable
fun logInFertileNonTtc(
  title: String = "How are you feeling today?",
  onClose: () -> Unit,
  onSave: () -> Unit,
  model: BottomSheetLogViewModel = viewModel(),
) {
  val symptomValue = remember { mutableStateOf(model.getTodayLog().physicalSymptom) }
  val emotionValue = remember { mutableStateOf(model.getTodayLog().emotionalSymptom) }
  val showSymptoms = remember { mutableStateOf(false) }
  val intensity = remember { mutableStateOf(Intensity.NONE) }
  val stressLevel = remember { mutableStateOf(0) }
  // Starts true, so the save item has a visible state before the collector's first value arrives.
  val anyChecked = remember { mutableStateOf(true) }
  // Keyed on model, so collection restarts only if the model changes. snapshotFlow emits the OR of
  // the three flags when collection starts and again each time that result changes, and each
  // emitted value is copied into anyChecked.
  LaunchedEffect(model) {
    snapshotFlow { model.isSymptomChecked || model.isMoodChecked || model.isStressChecked }
      .collect { anyChecked.value = it }
  }
  val isVisible = remember { mutableStateOf(anyChecked) }
  LazyColumn(modifier = Modifier.fillMaxWidth()) {
    item { LogInFertileNonTtcHello(onClose)(this) }
    // The title is its own list item and comes from the parameter, so callers can pass a different
    // question.
    item {
      Text(
        text = title,
        style = titleTextStyle,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
      )
    }
    // The labels are passed explicitly rather than taken from the row functions' defaults.
    item { LogInFertileNonTtcSymptoms("Symptoms", model, symptomValue, showSymptoms, intensity)(this) }
    item { LogInFertileNonTtcMoods("Moods & stress", model, emotionValue, stressLevel)(this) }
    item {
      LogInFertileNonTtcSave(
        showSymptoms, intensity, isVisible, model, stressLevel, onSave
      )(this)
    }
  }
}

/** The greeting at the top of a sheet, with the close button. */
@Composable
fun helloLine(onClick: () -> Unit, model: BottomSheetLogViewModel = viewModel()) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 16.dp, end = 8.dp, top = 12.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // weight(1f) gives the name all the width left beside the 24 dp icon, which keeps the icon at
    // the row's end even for a long name.
    Text(
      text = "Hi ${model.userName}",
      style = titleTextStyle,
      modifier = Modifier.weight(1f)
    )
    // The click area is the icon's 24 dp square. contentDescription names it for accessibility
    // services.
    Image(
      painter = painterResource(id = R.drawable.ic_close_purple_24dp),
      contentDescription = "close",
      modifier = Modifier
        .size(24.dp)
        .clickable(onClick = onClick)
    )
  }
}

@Composable
private fun editPeriodLine(onClick: () -> Unit) {
  Text(
    text = stringResource(R.string.tutorial_tooltip_edit_period),
    color = brandPurple,
    fontSize = 14.sp,
    textAlign = TextAlign.Center,
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = 12.dp)
      .clickable(onClick = onClick)
  )
}

/**
 * The save button of a sheet, shown while any of its rows is. While a symptom is picked without
 * an intensity, a tap only runs onDismiss (which closes the intensity picker) and saves nothing.
 */
@Composable
fun saveButton(
  isVisible: Boolean,
  noIntensity: Boolean,
  onDismiss: () -> Unit = {},
  onSave: () -> Unit,
) {
  // Returning before emitting anything removes the button from the layout, rather than leaving
  // empty space.
  if (!isVisible) return
  // At alpha 0.3 the button looks disabled, but it stays clickable so the tap can close the
  // picker.
  sheetButton(
    text = stringResource(R.string.save),
    onClick = { if (noIntensity) onDismiss() else onSave() },
    alpha = if (noIntensity) 0.3f else 1f
  )
}

@Composable
private fun sheetButton(text: String, onClick: () -> Unit, alpha: Float = 1f) {
  // Modifier order matters here. Padding comes before background, so the 16 dp margin stays
  // uncolored. Background comes before clickable, so the ripple covers only the colored box. copy
  // changes only the alpha of BottomSheetLogColor.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 16.dp, vertical = 8.dp)
      .height(44.dp)
      .background(BottomSheetLogColor.copy(alpha = alpha), RoundedCornerShape(8.dp))
      .clickable(onClick = onClick),
    contentAlignment = Alignment.Center
  ) {
    Text(text = text, color = Color.White, fontSize = 16.sp)
  }
}

/** A titled row of log items, the selected ones marked. */
@Composable
private fun logItemsLine(
  label: String,
  logItems: List<LogItem>,
  selectedIndexes: List<Int>,
  onItemClick: (Int) -> Unit,
) {
  Column(modifier = Modifier.fillMaxWidth()) {
    Text(
      text = label,
      style = titleTextStyle,
      modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 8.dp)
    )
    // spacedBy puts 4 dp only between items. Three 72 dp cells therefore take 3 × 72 + 2 × 4 = 224
    // dp.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
      // items(count) supplies each index. LogItemsItem builds a lambda from the whole list, the
      // selected indexes and the click handler, which is then invoked with the item scope and that
      // index.
      items(logItems.size) { LogItemsItem(logItems, selectedIndexes, onItemClick)(this, it) }
    }
  }
}

/** One log item: its icon on a circle that is filled while selected, its name below. */
@Composable
fun LogItemView(item: LogItem, selected: Boolean, onItemClick: () -> Unit) {
  // The fixed 72 dp width keeps cells equal whatever the name's length. The whole column, name
  // included, takes the tap.
  Column(
    modifier = Modifier
      .width(72.dp)
      .clickable(onClick = LogItemViewClickAction(onItemClick)),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    ConstraintLayout(modifier = Modifier.size(56.dp)) {
      val (inner, icon) = createRefs()
      // Linked to all four parent edges, which centers the circle in the 56 dp square.
      Box(
        modifier = Modifier
          .constrainAs(inner) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            LogItemViewFillConstraints(this)
          }
          .background(
            if (selected) brandPurple.copy(alpha = 0.15f) else Color.Transparent,
            CircleShape
          )
      )
      // Placed through LogItemViewLinkAction relative to the circle, not to the parent.
      Image(
        painter = painterResource(id = item.icon),
        contentDescription = item.name,
        modifier = Modifier.constrainAs(icon, LogItemViewLinkAction(inner))
      )
    }
    Spacer(modifier = Modifier.height(4.dp))
    Text(text = item.name, style = grayCaptionStyle, textAlign = TextAlign.Center)
    // NONE and NO both hide the severity line. Only a real intensity adds its label under the
    // name.
    if (item.severity != Intensity.NONE && item.severity != Intensity.NO) {
      Text(text = stringResource(item.severity.labelRes), style = grayCaptionStyle)
    }
  }
}

/** Period flow: one level at a time; tapping the chosen one clears it. */
@Composable
fun flowLogItemsLine(level: MutableState<Int>) {
  val context = LocalContext.current
  // The order of Spot.all() is the index order shared by logItems, selectedIndexes and the click
  // handler.
  val spots = SpotInput.Spot.all()
  // With a level of 2, tapping the spot whose flowValue is 2 sets the level to 0, and tapping any
  // other spot replaces the level with that spot's flowValue.
  logItemsLine(
    label = "Flow",
    logItems = spots.map { it.turn2LogItem(context) },
    selectedIndexes = spots.indices.filter { spots[it].flowValue == level.value },
    onItemClick = { i -> level.value = if (level.value == spots[i].flowValue) 0 else spots[i].flowValue }
  )
}

/** Cervical mucus texture: one at a time; tapping the chosen one clears it. */
@Composable
fun cmTextureLogItemsLine(level: MutableState<Int>) {
  val context = LocalContext.current
  // The declaration order of values() sets both the display order and the indexes the click
  // handler receives.
  val textures = CMTexture.values().toList()
  logItemsLine(
    label = "Cervical mucus",
    logItems = textures.map { LogItem(context.getString(it.labelResId), it.iconRes) },
    selectedIndexes = textures.indices.filter { textures[it].value == level.value },
    onItemClick = { i -> level.value = if (level.value == textures[i].value) 0 else textures[i].value }
  )
}

/** Sex: no, had sex or several times; tapping the chosen one clears it. */
@Composable
fun sexLogItemsLine(level: MutableState<Int>) {
  val context = LocalContext.current
  // UNKNOWN is dropped before indexing, so the click handler's index is a position in answers, not
  // an enum ordinal.
  val answers = SexInput.Intercourse.values().filter { it != SexInput.Intercourse.UNKNOWN }
  logItemsLine(
    label = "Sex",
    logItems = answers.map { LogItem(context.getString(it.titleRes), it.iconRes) },
    selectedIndexes = answers.indices.filter { answers[it].value == level.value },
    onItemClick = { i -> level.value = if (level.value == answers[i].value) 0 else answers[i].value }
  )
}

/**
 * Symptoms: a tap picks a symptom and opens the intensity picker under the row
 * (SymptomSelectAction); choosing an intensity stores it in amount (SymptomIntensityAction).
 */
@Composable
fun symptomsLogItemsLine(
  label: String = "Symptoms",
  amount: MutableState<BigInteger>,
  symptoms: List<Symptom>,
  visible: MutableState<Boolean>,
  intensity: MutableState<Intensity>,
) {
  val context = LocalContext.current
  // Scope tied to this composable, handed to SymptomIntensityAction for its work.
  val coroutineScope = rememberCoroutineScope()
  // Built once from amount's first value. Later changes to amount do not rebuild it, so every edit
  // goes through this one tracker.
  val tracker = remember { SymptomTracker(amount.value) }
  // Starts with the tracker's symptoms, so symptoms already in today's log show as selected.
  val selectedSymptoms = remember {
    mutableStateListOf<Symptom>().apply { addAll(tracker.getSymptoms()) }
  }
  // The symptom the picker is for. It stays null until a symptom is tapped.
  val currentSymptom = remember { mutableStateOf<Symptom?>(null) }
  // Read so the icons follow each intensity change.
  amount.value
  logItemsLine(
    label = label,
    logItems = symptoms.map {
      // Each icon depends on the symptom's current intensity, so an intensity change redraws that
      // symptom's icon.
      val severity = tracker.getIntensity(it)
      LogItem(it.getString(context), it.getSymptomIconRes(severity), severity)
    },
    selectedIndexes = selectedSymptoms.map { symptoms.indexOf(it) }.filter { it >= 0 },
    onItemClick = SymptomSelectAction(
      symptoms, tracker, selectedSymptoms, intensity, visible, currentSymptom
    )
  )
  // The picker needs both the open flag and a tapped symptom, so visible alone does not show it.
  if (visible.value && currentSymptom.value != null) {
    val onIntensity = SymptomIntensityAction(
      tracker, amount, intensity, selectedSymptoms, coroutineScope, currentSymptom, visible
    )
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp),
      horizontalArrangement = Arrangement.SpaceEvenly
    ) {
      // Tapping the chosen level sends NONE, which clears it, and tapping another level replaces
      // it.
      listOf(Intensity.MILD, Intensity.MODERATE, Intensity.SEVERE).forEach { level ->
        Text(
          text = stringResource(level.labelRes),
          color = if (intensity.value == level) Color.White else brandPurple,
          fontSize = 14.sp,
          modifier = Modifier
            .background(
              if (intensity.value == level) brandPurple else Color.Transparent,
              RoundedCornerShape(16.dp)
            )
            .clickable { onIntensity(if (intensity.value == level) Intensity.NONE else level) }
            .padding(horizontal = 12.dp, vertical = 6.dp)
        )
      }
    }
  }
}

/**
 * Moods and stress in one row. A mood toggles in amount (posted as UpdateEmotionEvent for the
 * view model); a stress level is one at a time in selectedValue.
 */
@Composable
fun moodsAndStressLogItemsLine(
  label: String = "Moods & stress",
  amount: MutableState<BigInteger>,
  selectedValue: MutableState<Int>,
  items: List<EmotionalItem>,
) {
  val context = LocalContext.current
  // Built once from amount's first value, like the symptom tracker. Every mood change goes through
  // this tracker.
  val tracker = remember { EmotionTracker(amount.value) }
  // Read so the row follows each mood change.
  amount.value
  logItemsLine(
    label = label,
    logItems = items.map { it.turn2LogItem(context) },
    selectedIndexes = items.indices.filter {
      // An emotion counts as selected at any intensity other than NONE. A stress item counts as
      // selected only when its stressValue equals selectedValue.
      when (val item = items[it]) {
        is Emotion -> tracker.getIntensity(item) != Intensity.NONE
        is Stress -> item.stressValue == selectedValue.value
        else -> false
      }
    },
    onItemClick = { i ->
      when (val item = items[i]) {
        is Emotion -> {
          // Moods toggle only between NONE and MODERATE. For example, tapping an unset mood gives
          // it MODERATE, and tapping it again clears it.
          val selected = tracker.getIntensity(item) != Intensity.NONE
          tracker.setIntensity(item, if (selected) Intensity.NONE else Intensity.MODERATE)
          // Read after setIntensity, so amount holds the updated set, and the read of amount.value
          // above makes the row recompose.
          amount.value = tracker.bits
          // The event carries the tracker object itself, not a copy of its bits.
          Train.getInstance().post(UpdateEmotionEvent(tracker))
        }
        is Stress -> selectedValue.value =
          if (selectedValue.value == item.stressValue) 0 else item.stressValue
      }
    }
  )
}
