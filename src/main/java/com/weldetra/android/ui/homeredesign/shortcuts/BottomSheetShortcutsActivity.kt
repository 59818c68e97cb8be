/*
 * Shows a modal bottom sheet for logging one or more daily-log types for a single date and returns
 * the saved log to the caller. The launching intent carries the log types as comma-joined enum
 * ordinals plus a page-source tag, and onCreate decodes them and hands them to the
 * BottomSheetShortcuts composable. That composable builds a header (title, info icon, close and
 * Clear controls, date stepper), then an input body and a save button. The body is chosen by log
 * type: Compose shortcut lists for symptoms and moods, or a classic input View hosted through
 * AndroidView. All state lives in LogShortcutsViewModel, and the composables only report user
 * actions back through callbacks.
 */
package com.weldetra.android.ui.homeredesign.shortcuts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.data.LogConstants.Log
import com.weldetra.android.event.ClearButtonEvent
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.roomdb.NoteListConverter
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.NotesView
import com.weldetra.android.ui.dailylog.OvulationInput
import com.weldetra.android.ui.dailylog.SexInput
import com.weldetra.android.ui.dailylog.SleepInputContent
import com.weldetra.android.ui.dailylog.SpotInput
import com.weldetra.android.ui.dailylog.TemperatureInputContent
import com.weldetra.android.ui.dailylog.WeightInputContent
import com.weldetra.android.ui.dailylog.emotion.EmotionActivity
import com.weldetra.android.ui.dailylog.symptom.SymptomActivity
import com.weldetra.android.ui.home.bottomsheetlog.moodsAndStressLogItemsLine
import com.weldetra.android.ui.home.bottomsheetlog.symptomsLogItemsLine
import com.weldetra.android.ui.home.bottomsheetlog.brandPurple
import com.weldetra.android.ui.home.bottomsheetlog.titleTextStyle
import com.weldetra.android.ui.home.cards.DailyLogCard
import com.weldetra.android.ui.tutorial.TutorialManager
import com.weldetra.android.ui.widget.LogClickableImageView
import com.weldetra.log.Blaster
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Activity host for the shortcut sheet; it has no layout of its own, and its whole screen is the
 * Compose sheet over a scrim.
 */
class BottomSheetShortcutsActivity: BaseActivity() {

    val vm: LogShortcutsViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilds the list from the ordinals written by createIntent, so "3,7" becomes
        // [Log.values()[3], Log.values()[7]]; a missing or empty extra splits to [""], the empty
        // piece is dropped, and the list ends up empty, while later code reads index 0, so callers
        // must pass at least one type.
        val logTypes = intent.getStringExtra(KEY_LOG_TYPES).orEmpty().split(",").mapNotNull {
            if (it.isEmpty()) {
                null
            } else {
                Log.values()[it.toInt()]
            }
        }
        // Only forwarded to analytics events; a missing extra becomes an empty string.
        val pageSource = intent.getStringExtra(KEY_PAGE_SOURCE).orEmpty()

        setContent {
            val periodData = PeriodManager.periodData.observeAsState()
            // Re-created when the view model's current date changes, and derivedStateOf also
            // re-evaluates when PeriodManager's LiveData emits; until period data exists the
            // result is false.
            val isInPeriod by remember(vm.currentDate) {
                derivedStateOf {
                    periodData.value?.isPeriodDay(vm.getDate()) ?: return@derivedStateOf false
                }
            }
            // While the tutorial runs, saving is only allowed once the first recommended log type is logged
            LaunchedEffect(vm.dailyLog.value) {
                // Outside the tutorial saving is always enabled; inside it, the button stays
                // disabled until the first requested type's field is logged in the current daily
                // log.
                vm.tutorialPending.value = if (TutorialManager.isInTutorial()) {
                    vm.dailyLog.value.isLogged(logTypes[0].fieldName)
                } else {
                    true
                }
                Timber.d("log shortcut check save, current daily log, stress: ${vm.dailyLog.value.stress}, log type: ${logTypes[0].logName}")
            }
            BottomSheetShortcuts(
                date = { vm.getDate() },
                log = vm.dailyLog.value,
                logTypes = logTypes,
                index = vm.opkCount.value,
                onChangeDate = { date ->
                    Blaster.d(
                        "page_impression_home_bottom_sheet_log",
                        "start_date", date.toString(),
                        "page_source", pageSource,
                        "log_type", logTypes[0].logName
                    )
                    vm.changeDate(date)
                },
                onSave = { dailyLog ->
                    lifecycleScope.launch {
                        Blaster.d(
                            "button_click_home_bottom_sheet_log",
                            "start_date", vm.getDate().toString(),
                            "page_source", pageSource,
                            "log_type", logTypes[0].logName
                        )
                        // Saves in the activity's lifecycle scope so the work is cancelled if the
                        // activity is destroyed; the sheet closes only when saveLog reports
                        // success, and on failure it stays open for another try.
                        val saveResult = async { vm.saveLog() }
                        if (saveResult.await()) {
                            // Records that the bottom sheet has been shown, and only after a
                            // successful save.
                            WholeLifePrefs(this@BottomSheetShortcutsActivity).setHasShownBottomSheet(
                                true
                            )
                            // Returns the log passed back by the sheet under KEY_LOG_RESULT with
                            // RESULT_OK, so the caller gets the saved log without reloading it.
                            val data = Intent()
                            data.putExtra(KEY_LOG_RESULT, dailyLog as Parcelable)
                            setResult(Activity.RESULT_OK, data)
                            finish()
                        }
                    }

                },
                onSaveNotes = { notes ->
                    Blaster.d(
                        "button_click_home_bottom_sheet_log",
                        "start_date", vm.getDate().toString(),
                        "page_source", pageSource,
                        "log_type", logTypes[0].logName
                    )
                    vm.saveNotes(notes)
                },
                onClose = { finish() },
                inPeriod = isInPeriod,
                position = defaultIndex,
                isSecondaryLog = false,
                isMale = vm.userPrefs.isMale,
                saveEnabled = vm.tutorialPending.value
            )
        }
        // Runs after setContent and passes the date the view model already holds, so the first
        // date goes through the same changeDate path as a user date change.
        vm.changeDate(vm.getDate())
        Blaster.d("page_impression_home_bottom_sheet_log",
        "start_date", vm.getDate().toString(),
            "page_source", pageSource,
                "log_type", logTypes[0].logName)
    }


    /**
     * Back is swallowed while the tutorial is active, so the sheet can only be left by saving;
     * outside the tutorial the default handling applies.
     */
    override fun onBackPressed() {
        if (!TutorialManager.isInTutorial()) {
            super.onBackPressed()
        }
    }
    companion object {
        /**
         * Extra holding the comma-joined Log ordinals decoded in onCreate.
         */
        private const val KEY_LOG_TYPES = "bottom.sheet.log.shortcuts.key.log.types"
        private const val KEY_PAGE_SOURCE = "bottom.sheet.log.shortcuts.key.page.source"
        /**
         * Public so callers can read the returned DailyLog from the result intent.
         */
        const val KEY_LOG_RESULT = "bottom.sheet.log.shortcuts.key.log.result"
        /**
         * Single-type shortcut that always tags the page source as "homepage".
         */
        fun createIntentForLog(context: Context, type: Log): Intent {
            return createIntent(context, listOf(type), "homepage")
        }

        fun createIntent(
            context: Context,
            types: List<Log>,
            pageSource: String
        ): Intent {
            return Intent(
                context,
                BottomSheetShortcutsActivity::class.java
            ).apply {
                // Stores ordinals rather than names, so the encoding depends on the order of the
                // Log enum's constants; [BBT, SLEEP] becomes "<BBT ordinal>,<SLEEP ordinal>".
                putExtra(KEY_LOG_TYPES, types.joinToString(",") { it.ordinal.toString() })
                putExtra(KEY_PAGE_SOURCE, pageSource)
            }
        }
    }
}

/**
 * Index of the primary log type in logTypes; it also drives the title, subtitle and body choice.
 */
private const val defaultIndex = 0
private val darkGreyColor = Color(51, 51, 51)

/**
 * Renders the sheet for the given log types and hands every user action to the caller's callbacks.
 * logTypes must not be empty. The body is chosen in a fixed order: the exact list [SYMPTOM, MOOD]
 * gets the combined Symptoms & Moods view, a primary SYMPTOM or MOOD type gets its shortcut list,
 * and any other type hosts a classic input View.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetShortcuts(
  modifier: Modifier = Modifier,
  date: () -> SimpleDate,
  log: DailyLog,
  logTypes: List<LogConstants.Log>,
  index: Int,
  onChangeDate: (SimpleDate) -> Unit,
  onSave: (DailyLog) -> Unit,
  onSaveNotes: (NoteListConverter.NoteList) -> Unit,
  onClose: () -> Unit,
  inPeriod: Boolean,
  position: Int,
  isSecondaryLog: Boolean,
  isMale: Boolean,
  saveEnabled: Boolean,
) {
  // confirmValueChange returning false refuses every state change the sheet asks to confirm, so
  // swipes and scrim taps do not dismiss it; opening and closing are driven from code through
  // show() and hide().
  val state = rememberModalBottomSheetState(
    ModalBottomSheetValue.Hidden,
    confirmValueChange = { false }
  )
  // Keyed on Unit, so the sheet starts hidden and animates open once on first composition, not
  // again on recomposition.
  LaunchedEffect(Unit) {
    state.show()
  }
  val context = LocalContext.current
  val logType = logTypes[defaultIndex]

  ModalBottomSheetLayout(
    sheetContent = {
      Column(
        modifier
          .fillMaxWidth()
          .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // List equality depends on order, so [MOOD, SYMPTOM] does not match and falls through to
        // the MOOD title.
        val title = if (logTypes == listOf(Log.SYMPTOM, Log.MOOD)) {
          "Symptoms & Moods"
        } else {
          context.getString(
            when (logType) {
              // Flow outside a period is titled as spotting.
              Log.FLOW -> if (inPeriod) Log.FLOW.getTitleRes() else R.string.daily_log_spot
              Log.BBT -> R.string.daily_log_bbt_question
              Log.OVULATION_TEST -> R.string.daily_log_ovulation_question
              Log.PREGNANCY_TEST -> R.string.daily_log_pregnancy_question
              Log.CP -> R.string.daily_log_cervical_feel_position
              Log.CM -> R.string.daily_log_cm_question
              else -> logType.getTitleRes()
            }
          )
        }

        // Subtitles exist only for a single log type; with several types the header gets null and
        // shows no info icon.
        val subtitle = if (logTypes.size == 1) {
          when (logType) {
            Log.MASTURBATION -> context.getString(R.string.daily_log_masturbate)
            Log.CM -> context.getString(R.string.daily_log_cm_question)
            Log.OVULATION_TEST -> context.getString(R.string.daily_log_ovulation_question)
            Log.PREGNANCY_TEST -> context.getString(R.string.daily_log_pregnancy_question)
            Log.BBT -> context.getString(R.string.daily_log_bbt)
            Log.CP -> context.getString(R.string.daily_log_cp)
            Log.ALCOHOL -> context.getString(R.string.daily_log_alcohol_question)
            Log.SMOKE -> context.getString(R.string.daily_log_smoke_question)
            Log.FEVER -> context.getString(R.string.daily_log_fever)
            Log.HEAT_SOURCE -> context.getString(R.string.daily_log_heat_sources)
            else -> null
          }
        } else {
          null
        }
        // The flag passed as isSecondaryLog is true only for a single BBT, SLEEP or WEIGHT type,
        // which makes the header show its Clear action.
        BottomSheetShortcutsHeader(
          modifier = modifier,
          state,
          title,
          date,
          subtitle,
          logTypes.size == 1 && listOf(Log.BBT, Log.SLEEP, Log.WEIGHT).contains(logType),
          onChangeDate,
          onClose
        )
        if (logTypes == listOf(Log.SYMPTOM, Log.MOOD)) {
          LogSymptomsAndMoods(log = log, isMale = isMale)
        } else {
          when (logType) {
            Log.SYMPTOM -> SymptomsShortcuts(
              modifier = Modifier
                .fillMaxWidth()
                .height(500.dp),
              date = log.date,
              symptomValue = log.physicalSymptom,
              male = isMale
            )
            Log.MOOD -> MoodsShortcuts(
              modifier = Modifier
                .fillMaxWidth()
                .height(500.dp),
              date = log.date,
              emotionValue = log.emotionalSymptom
            )
            else -> {
              // The factory runs once per hosted view, so isMale, inPeriod and the notes listener
              // are applied only at creation; later recompositions reach the view only through
              // update.
              AndroidView(
                factory = { ctx ->
                  val view: View = when (logType) {
                    // These three types are built directly with their own constructors rather than
                    // through reflection.
                    Log.BBT -> TemperatureInputContent(ctx)
                    Log.SLEEP -> SleepInputContent(ctx)
                    Log.WEIGHT -> WeightInputContent(ctx, null)
                    else -> Class.forName(logType.getInputViewClass().name).getConstructor(
                      Context::class.java,
                      AttributeSet::class.java
                    )
                      .newInstance(ctx, null) as View
                  }
                  view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                  )
                  view.findViewById<View>(R.id.titleContainer)?.run {
                    visibility = View.GONE
                  }
                  if (view is SexInput) {
                    view.setMale(isMale)
                  } else if (view is SpotInput) {
                    view.setInPeriod(inPeriod)
                  }
                  if (view is NotesView) {
                    view.findViewById<View>(R.id.notes_divider).visibility = View.GONE
                    view.setOnSaveListener(object : NotesView.OnSaveListener {
                      override fun onNotesSaved(list: NoteListConverter.NoteList) {
                        onSaveNotes(list)
                      }
                    })
                  }
                  if (view is DailyLogCard.DailyLogCardUpdateListener) {
                    // Pushes the initial log and keeps it in the view's tag, so update can tell
                    // when a newer log arrives.
                    view.onDailyLogUpdated(log)
                    view.setTag(log)
                  }
                  view
                },
                update = { view ->
                  if ((view.tag as DailyLog) != log && view is DailyLogCard.DailyLogCardUpdateListener) {
                    Timber.d("old log: ${(view.tag as DailyLog).timeModified}, new: ${log.timeModified}")
                    view.onDailyLogUpdated(log)
                    view.setTag(log)
                  }
                  if (view is OvulationInput) {
                    // index is the OPK count from the view model; for example 2 shows the plural
                    // string for 2 strip logs, and 0 hides the text.
                    view.editResultTextView.run {
                      visibility = if (index > 0) View.VISIBLE else View.GONE
                      text = resources.getQuantityString(
                        R.plurals.edit_opk_stripe_logs,
                        index,
                        index
                      )
                    }
                  }
                }
              )
            }
          }
        }
        // The button is always composed; saveEnabled decides whether a tap reaches onSave.
        SaveLogButton(onSave = { onSave(log) }, enabled = saveEnabled)
      }
    },
    modifier = modifier.fillMaxSize(),
    sheetState = state,
    sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    sheetElevation = 8.dp,
    scrimColor = Color.Black.copy(alpha = 0.4f)
  ) {
    // Nothing is shown behind the sheet.
  }
}

/**
 * Header row with a centred title, an optional info icon, and close and Clear controls at the
 * edges, followed by a divider and the date stepper. The close button and the date arrows are
 * hidden while a tutorial step is active.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetShortcutsHeader(
  modifier: Modifier,
  modalBottomSheetState: ModalBottomSheetState,
  title: String,
  date: () -> SimpleDate,
  subtitle: String? = null,
  isSecondaryLog: Boolean,
  onChangeDate: (SimpleDate) -> Unit,
  onClose: () -> Unit,
) {
  val coroutineScope = rememberCoroutineScope()

  Column {
    Box(
      modifier
        .fillMaxWidth()
        .padding(vertical = 4.dp)
    ) {
      Row(
        Modifier.align(Alignment.Center),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = title,
          style = titleTextStyle,
          modifier = Modifier.padding(vertical = 8.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        if (subtitle != null) {
          // The subtitle becomes the info icon's content description rather than visible text, and
          // linkifyContentDescription runs on it.
          AndroidView(
            factory = { context ->
              LogClickableImageView(context, null).apply {
                contentDescription = subtitle
                setImageResource(R.drawable.ic_bottom_sheet_info)
                linkifyContentDescription()
              }
            }
          )
        }
      }
      if (!TutorialManager.hasActiveStep) {
        Image(
          painterResource(R.drawable.ic_bottom_sheet_close),
          contentDescription = "close button",
          modifier = Modifier
            .width(56.dp)
            .height(48.dp)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable {
              // hide() suspends until the sheet's hide animation ends, so onClose only runs after
              // the sheet is out of view.
              coroutineScope.launch {
                modalBottomSheetState.hide()
                onClose()
              }
            }
        )
      }
      if (isSecondaryLog) {
        Text(
          text = "Clear",
          modifier = Modifier
            .padding(end = 16.dp)
            .align(Alignment.CenterEnd)
            .clickable {
              // Clear posts a ClearButtonEvent on the Train bus instead of taking a callback, so
              // input views subscribed to that bus handle it.
              Train
                .getInstance()
                .post(ClearButtonEvent())
            },
          style = TextStyle(
            color = brandPurple,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
          )
        )
      }
    }
    Divider(
      modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
    )
    DatePickerLine(date, onChangeDate, !TutorialManager.hasActiveStep)
  }
}

/**
 * Day stepper: the previous arrow always steps back one day, and the next arrow only moves forward
 * while the shown date is before today. With enabled false both arrows are removed and only the
 * date is shown.
 */
@Composable
fun DatePickerLine(
  date: () -> SimpleDate,
  onChangeDate: (SimpleDate) -> Unit,
  enabled: Boolean = true
) {
  // Reads the date through the lambda on each recomposition, so the shown date follows the view
  // model without being passed as state.
  val simpleDate = date()
  val isBeforeToday = simpleDate.isBeforeToday
  Row(
    Modifier
      .fillMaxWidth()
      .padding(12.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    if (enabled) {
      Image(
        painterResource(R.drawable.ic_back_left),
        contentDescription = "prev day",
        modifier = Modifier
          .padding(4.dp)
          .clickable { onChangeDate(simpleDate.plusDays(-1)) },
        colorFilter = ColorFilter.tint(darkGreyColor)
      )
    }
    // Zero width plus weight 1 lets the text take all space between the arrows and stay centred.
    Text(
      text = simpleDate
        .format("MMM dd, yyyy"),
      modifier = Modifier
        .width(0.dp)
        .weight(1f),
      style = titleTextStyle.copy(
        color = darkGreyColor,
        textAlign = TextAlign.Center
      )
    )
    if (enabled) {
      Image(
        painterResource(R.drawable.ic_back_right),
        contentDescription = "next day",
        modifier = Modifier
          .padding(4.dp)
          .clickable {
            // On today the next arrow is drawn at 0.3 alpha and taps are ignored, so no future
            // date can be chosen.
            if (isBeforeToday) {
              onChangeDate(
                simpleDate.plusDays(
                  1
                )
              )
            }
          },
        colorFilter = ColorFilter.tint(darkGreyColor.copy(alpha = if (isBeforeToday) 1f else 0.3f))
      )
    }
  }
}

/**
 * Shows the combined symptoms and moods lists for one daily log, with selection state kept
 * locally. The symptom and emotion states are keyed on log, so a new log resets them, while the
 * selection flags persist for the composable's lifetime.
 */
@Composable
fun LogSymptomsAndMoods(
  symptomsTitle: String = "Symptoms",
  moodsTitle: String = "Moods",
  log: DailyLog,
  isMale: Boolean
) {
  val physicalSymptoms = remember(log) {
    mutableStateOf(log.physicalSymptom)
  }
  var selectedIntensity = remember { mutableStateOf(Intensity.NONE) }
  var isSelectingSymptom = remember { mutableStateOf(false) }
  val emotionalSymptoms = remember(log) {
    mutableStateOf(log.emotionalSymptom)
  }
  var isSelectingMood = remember { mutableStateOf(false) }
  // The keys are the state holders, not their values, so the effect starts once, and snapshotFlow
  // then re-emits whenever the states read in its block change.
  LaunchedEffect(isSelectingSymptom, selectedIntensity) {
    // A symptom is incomplete while it is being selected without an intensity.
    snapshotFlow { isSelectingSymptom.value && selectedIntensity.value == Intensity.NONE }
      .map { it != isSelectingMood.value }
      .collect {
        Timber.i("render symptoms, incomplete changed: $it")
        isSelectingMood.value = it
      }
  }
  // Male users get the reduced symptom set from SymptomActivity.
  val symptomSource = if (isMale) {
    SymptomActivity.maleSymptoms
  } else {
    SymptomActivity.allSymptoms
  }
  val moodSource = EmotionActivity.emotions

  Column {
    symptomsLogItemsLine(
      label = symptomsTitle,
      amount = physicalSymptoms,
      symptoms = symptomSource.toList(),
      visible = isSelectingSymptom,
      intensity = selectedIntensity
    )
    moodsAndStressLogItemsLine(
      label = moodsTitle,
      amount = emotionalSymptoms,
      selectedValue = remember { mutableStateOf(0) },
      items = moodSource.toList()
    )
  }
}

/**
 * Full-width save button that is always clickable; when disabled it is drawn at 0.3 alpha and taps
 * are ignored.
 */
@Composable
fun SaveLogButton(onSave: () -> Unit, enabled: Boolean) {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .height(44.dp)
      .padding(horizontal = 16.dp)
      .background(
        color = brandPurple.copy(alpha = if (enabled) 1f else 0.3f),
        shape = RoundedCornerShape(8.dp)
      )
      .clickable {
        if (enabled) {
          onSave()
        }
      },
    contentAlignment = Alignment.Center
  ) {
    Text(
      text = stringResource(R.string.save),
      style = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        color = Color.White
      )
    )
  }
}
