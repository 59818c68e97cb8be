package com.weldetra.android.ui.dailylog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.dailylog.DailyLogBackClickListener
import app.dailylog.DailyLogClickListener
import app.dailylog.DailyLogObserver
import app.dailylog.DailyLogTask
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.databinding.ActivityDailyLogBinding
import com.weldetra.android.databinding.DailyLogItemAlcoholBinding
import com.weldetra.android.databinding.DailyLogItemBbtBinding
import com.weldetra.android.databinding.DailyLogItemCmBinding
import com.weldetra.android.databinding.DailyLogItemCpBinding
import com.weldetra.android.databinding.DailyLogItemErectionBinding
import com.weldetra.android.databinding.DailyLogItemExerciseBinding
import com.weldetra.android.databinding.DailyLogItemFeverBinding
import com.weldetra.android.databinding.DailyLogItemHeatSourceBinding
import com.weldetra.android.databinding.DailyLogItemInseminationBinding
import com.weldetra.android.databinding.DailyLogItemMasturbationBinding
import com.weldetra.android.databinding.DailyLogItemMeditationBinding
import com.weldetra.android.databinding.DailyLogItemMoodBinding
import com.weldetra.android.databinding.DailyLogItemNoteBinding
import com.weldetra.android.databinding.DailyLogItemOvulationTestBinding
import com.weldetra.android.databinding.DailyLogItemPregnancyTestBinding
import com.weldetra.android.databinding.DailyLogItemSexBinding
import com.weldetra.android.databinding.DailyLogItemSleepBinding
import com.weldetra.android.databinding.DailyLogItemSmokeBinding
import com.weldetra.android.databinding.DailyLogItemSpotBinding
import com.weldetra.android.databinding.DailyLogItemStressBinding
import com.weldetra.android.databinding.DailyLogItemSymptomBinding
import com.weldetra.android.databinding.DailyLogItemWeightBinding
import com.weldetra.android.db.DbModel
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.LogPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.NoteListConverter
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.emotion.EmotionInput
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.dailylog.symptom.SymptomInput
import com.weldetra.android.ui.widget.calendarview.CalendarDay
import com.weldetra.android.ui.widget.calendarview.CalendarViewAdapter
import com.weldetra.android.meditation.MTPackageListActivity
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The daily log page: one row per log item the user keeps visible (in the order of LogPrefs),
 * a date header with previous/next day arrows and a calendar, and a save button. Edits are held
 * by [viewModel] as pending changes until saved; each row's input is told of the loaded log and
 * the pending changes through [OnDailyLogDataUpdateListener].
 */
class DailyLogActivity : BaseActivity() {

    /**
     * Implemented by each row input of the page; called whenever the log of the selected date is
     * loaded, with the changes not saved yet, which win over the stored values.
     */
    interface OnDailyLogDataUpdateListener {
        fun onDataUpdated(log: DailyLog, changeMap: Map<String, Any>)
    }

    // train is BaseActivity's, set by the same members injector.
    @Inject lateinit var dbModel: DbModel
    @Inject lateinit var periodManager: PeriodManager
    @Inject lateinit var pusher: Pusher

    lateinit var viewModel: DailyLogViewModel
    lateinit var binding: DailyLogViewBinding
    lateinit var userPrefs: UserPrefs
    lateinit var localUserPrefs: LocalUserPrefs
    lateinit var logPrefs: LogPrefs

    /** The log type the page was opened for, scrolled to and highlighted once its row is laid. */
    private var focusLogType: String? = null

    /** The date shown; today until the view model has one. */
    val simpleDate: SimpleDate
        get() = viewModel.selectedDate.value ?: SimpleDate.now()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DailyLogViewBinding(ActivityDailyLogBinding.inflate(layoutInflater))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        userPrefs = UserPrefs.getInstance(this)
        localUserPrefs = LocalUserPrefs(this)
        logPrefs = LogPrefs.create(this, 0)
        focusLogType = intent.getStringExtra(EXTRA_FOCUS)

        viewModel = ViewModelProvider(this).get(DailyLogViewModel::class.java)
        viewModel.selectedDate.observe(this, DailyLogObserver(this, 0))
        viewModel.periodDateLiveData.observe(this, DailyLogObserver(this, 1))
        viewModel.dailyLogLiveData.observe(this, DailyLogObserver(this, 2))
        viewModel.loadingState.observe(this, DailyLogObserver(this, 4))
        viewModel.actionTypes.observe(this, DailyLogObserver(this, 5))

        binding.saveButton.setOnClickListener(DailyLogClickListener(this, 2))
        binding.btnPreday.setOnClickListener(DailyLogClickListener(this, 3))
        binding.btnNextday.setOnClickListener(DailyLogClickListener(this, 4))
        binding.datePickerMask.setOnClickListener(DailyLogClickListener(this, 5))
        binding.datePickSection.setOnClickListener(DailyLogClickListener(this, 6))
        binding.customizeButton.setOnClickListener(DailyLogClickListener(this, 7))
        binding.exploreMoreView.setOnClickListener(DailyLogClickListener(this, 8))
        // The date row's calendar: a month a page from the app's reference date through today,
        // opened on today's month (selecting it sets the title).
        val calendarAdapter = CalendarViewAdapter(
            CalendarDay.fromSimpleDate(SimpleDate.referenceDate), CalendarDay.today())
        binding.calendarPopUpView.binding.pager.adapter = calendarAdapter
        binding.calendarPopUpView.binding.pager.currentItem = calendarAdapter.count - 1

        reorderLogItems(logPrefs)
        val date: SimpleDate = intent.getParcelableExtra(EXTRA_DATE) ?: SimpleDate.now()
        viewModel.changeDate(date)
        Blaster.logEventWithParam("page_impression_daily_log", "page_source",
            intent.getStringExtra(EXTRA_SOURCE) ?: "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100: customize or explore more changed which rows show; reload them and the log.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            logPrefs = LogPrefs.create(this, 0)
            reorderLogItems(logPrefs)
            viewModel.loadLog(simpleDate)
        }
        // 811: the moods picked on the mood screen, kept with the page's changes until it saves.
        if (requestCode == 811 && resultCode == Activity.RESULT_OK) {
            val tracker = data?.getParcelableExtra<EmotionTracker>("emotionTracker") ?: return
            viewModel.putPendingChange("emotional_symptom", tracker.bits)
            viewModel.putPendingChange("moods", if (tracker.computeActiveCount() > 0) 2 else 1)
            viewModel.dailyLogLiveData.value?.let { DailyLogObserver(this, 2).onChanged(it) }
        }
        // 810: the symptoms picked on the symptom screen, kept the same way.
        if (requestCode == 810 && resultCode == Activity.RESULT_OK) {
            val tracker = data?.getParcelableExtra<SymptomTracker>("symptomTracker") ?: return
            viewModel.putPendingChange("physical_symptom", tracker.packed)
            viewModel.putPendingChange("physical_discomfort", if (tracker.computeCount() > 0) 2 else 1)
            viewModel.dailyLogLiveData.value?.let { DailyLogObserver(this, 2).onChanged(it) }
        }
    }

    override fun onBackPressed() {
        if (binding.datePickerMask.visibility == View.VISIBLE) {
            hideCalendar()
        } else if (viewModel.hasPendingChanges) {
            showSavePrompt(false)
        } else {
            super.onBackPressed()
        }
    }

    /** The rows save through the page's save button, never on their own. */
    fun canSaveLog(): Boolean = false

    fun notifyDataUpdateListener(listener: OnDailyLogDataUpdateListener?, log: DailyLog,
        changes: Map<String, Any>) {
        listener?.onDataUpdated(log, changes)
    }

    /**
     * Asks whether to save the pending changes before leaving; [openMeditation] picks whether
     * leaving opens the meditation packages or closes the page.
     */
    fun showSavePrompt(openMeditation: Boolean) {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.daily_log_save_changes)
            .setPositiveButton(R.string.save, DailyLogBackClickListener(openMeditation, this, 0))
            .setNegativeButton(R.string.discard, DailyLogBackClickListener(openMeditation, this, 1))
            .show()
    }

    fun openPackageList(source: String) {
        startActivity(MTPackageListActivity.newIntent(this, source))
        finish()
    }

    /** Remembers that the user went through the save prompt, saving or not. */
    fun updateTutorialState(saved: Boolean) {
        localUserPrefs.putBoolean(PREF_SAVE_PROMPT_SEEN, true)
        localUserPrefs.putBoolean(PREF_SAVE_PROMPT_SAVED, saved)
    }

    /** Moves one day forward or back; never past today. */
    fun shiftDate(forward: Boolean) {
        val date = simpleDate.plusDays(if (forward) 1 else -1)
        if (date.isAfterToday) {
            return
        }
        viewModel.changeDate(date)
    }

    /**
     * The calendar sits above its slot (shifted up by its own height) until shown; it slides down
     * under the date header, with the mask behind it.
     */
    fun showCalendar() {
        val calendar = binding.calendarPopUpView
        calendar.measured = true
        binding.datePickerMask.visibility = View.VISIBLE
        calendar.animate().translationY(0f).start()
    }

    fun hideCalendar() {
        val calendar = binding.calendarPopUpView
        binding.datePickerMask.visibility = View.GONE
        // Never shown yet (the first date's load): onMeasure still keeps it above its slot.
        if (!calendar.measured) return
        calendar.animate().translationY((-calendar.height).toFloat()).start()
    }

    /**
     * Lays one row for each favorite, then each other visible log item of [prefs], in its order;
     * rows of items no longer visible are dropped.
     */
    fun reorderLogItems(prefs: LogPrefs) {
        val container = binding.logItemContainer
        container.removeAllViews()
        for (log in prefs.suggestedLogItems + prefs.visibleLogItems) {
            val row = addLogItem(log, container) ?: continue
            if (log.logType == focusLogType) {
                container.post(DailyLogTask(this, container, row, 0))
                focusLogType = null
            }
        }
        viewModel.dailyLogLiveData.value?.let {
            DailyLogObserver(this, 2).onChanged(it)
        }
    }

    /**
     * Follows the actions the view model asks for after a save: the types of
     * DailyLogViewModel.ActionType, in order.
     */
    fun handleActions(actions: List<*>) {
        for (action in actions) {
            when (action) {
                DailyLogViewModel.ActionType.FINISH -> {
                    setResult(Activity.RESULT_OK, viewModel.intent)
                    finish()
                }
                DailyLogViewModel.ActionType.CHANGE_DATE -> showCalendar()
                DailyLogViewModel.ActionType.OPEN_MEDITATION -> openPackageList("meditation log")
                DailyLogViewModel.ActionType.LOG_SAVED_TOAST ->
                    android.widget.Toast.makeText(this, R.string.daily_log_saved,
                        android.widget.Toast.LENGTH_SHORT).show()
                else -> {
                    // The chart, status and period actions are read by the caller from the result.
                }
            }
        }
    }

    private fun inflateRow(layoutRes: Int, container: LinearLayout): LinearLayout {
        val row = LayoutInflater.from(this).inflate(layoutRes, container, false) as LinearLayout
        container.addView(row)
        return row
    }

    private fun addLogItem(log: LogConstants.Log, container: LinearLayout): View? {
        val b = binding
        return when (log) {
            LogConstants.Log.FLOW -> inflateRow(R.layout.daily_log_item_spot, container).also {
                b.spotBinding = DailyLogItemSpotBinding(it, it.findViewById(R.id.spotInput)) }
            LogConstants.Log.STRESS -> inflateRow(R.layout.daily_log_item_stress, container).also {
                b.stressBinding = DailyLogItemStressBinding(it, it.findViewById(R.id.stressInput)) }
            LogConstants.Log.SEX -> inflateRow(R.layout.daily_log_item_sex, container).also {
                b.sexBinding = DailyLogItemSexBinding(it, it.findViewById(R.id.sexInput)) }
            LogConstants.Log.CM -> inflateRow(R.layout.daily_log_item_cm, container).also {
                b.cmBinding = DailyLogItemCmBinding(it, it.findViewById(R.id.cmInput)) }
            LogConstants.Log.MOOD -> inflateRow(R.layout.daily_log_item_mood, container).also {
                b.moodBinding = DailyLogItemMoodBinding(it, it.findViewById<EmotionInput>(R.id.emotionInput)) }
            LogConstants.Log.SYMPTOM -> inflateRow(R.layout.daily_log_item_symptom, container).also {
                b.symptomBinding = DailyLogItemSymptomBinding(it, it.findViewById<SymptomInput>(R.id.symptomInput)) }
            LogConstants.Log.BBT -> inflateRow(R.layout.daily_log_item_bbt, container).also {
                b.bbtBinding = DailyLogItemBbtBinding(it, it.findViewById(R.id.temperatureInput)) }
            LogConstants.Log.OVULATION_TEST, LogConstants.Log.ORV ->
                inflateRow(R.layout.daily_log_item_ovulation_test, container).also {
                    b.ovulationTestBinding = DailyLogItemOvulationTestBinding(it, it.findViewById(R.id.ovulationInput)) }
            LogConstants.Log.PREGNANCY_TEST, LogConstants.Log.HPT ->
                inflateRow(R.layout.daily_log_item_pregnancy_test, container).also {
                    b.pregnancyTestBinding = DailyLogItemPregnancyTestBinding(it, it.findViewById(R.id.pregnancyTestInput)) }
            LogConstants.Log.CP -> inflateRow(R.layout.daily_log_item_cp, container).also {
                b.cpBinding = DailyLogItemCpBinding(it, it.findViewById(R.id.cervicalInput)) }
            LogConstants.Log.WEIGHT -> inflateRow(R.layout.daily_log_item_weight, container).also {
                b.weightBinding = DailyLogItemWeightBinding(it, it.findViewById(R.id.weightInput)) }
            LogConstants.Log.SLEEP -> inflateRow(R.layout.daily_log_item_sleep, container).also {
                b.sleepBinding = DailyLogItemSleepBinding(it, it.findViewById(R.id.sleepInput)) }
            LogConstants.Log.MEDITATION -> inflateRow(R.layout.daily_log_item_meditation, container).also {
                val view = it.findViewById<RelativeLayout>(R.id.meditationView)
                b.meditationBinding = DailyLogItemMeditationBinding(it,
                    it.findViewById<TextView>(R.id.meditationTitle), view)
                view.setOnClickListener(DailyLogClickListener(this, 1)) }
            LogConstants.Log.EXERCISE, LogConstants.Log.WORKOUT ->
                inflateRow(R.layout.daily_log_item_exercise, container).also {
                    b.exerciseBinding = DailyLogItemExerciseBinding(it, it.findViewById(R.id.exerciseInput)) }
            LogConstants.Log.ALCOHOL -> inflateRow(R.layout.daily_log_item_alcohol, container).also {
                b.alcoholBinding = DailyLogItemAlcoholBinding(it, it.findViewById(R.id.alcoholInput)) }
            LogConstants.Log.SMOKE -> inflateRow(R.layout.daily_log_item_smoke, container).also {
                b.smokeBinding = DailyLogItemSmokeBinding(it, it.findViewById(R.id.smokeInput)) }
            LogConstants.Log.FEVER -> inflateRow(R.layout.daily_log_item_fever, container).also {
                b.feverBinding = DailyLogItemFeverBinding(it, it.findViewById(R.id.feverInput)) }
            LogConstants.Log.HEAT_SOURCE -> inflateRow(R.layout.daily_log_item_heat_source, container).also {
                b.heatSourceBinding = DailyLogItemHeatSourceBinding(it, it.findViewById(R.id.heatSourcesInput)) }
            LogConstants.Log.MASTURBATION -> inflateRow(R.layout.daily_log_item_masturbation, container).also {
                b.masturbationBinding = DailyLogItemMasturbationBinding(it, it.findViewById(R.id.masturbationInput)) }
            LogConstants.Log.ERECTION -> inflateRow(R.layout.daily_log_item_erection, container).also {
                b.erectionBinding = DailyLogItemErectionBinding(it, it.findViewById(R.id.erectionTroubleInput)) }
            LogConstants.Log.INSEMINATION -> inflateRow(R.layout.daily_log_item_insemination, container).also {
                b.inseminationBinding = DailyLogItemInseminationBinding(it, it.findViewById(R.id.inseminationInput)) }
            LogConstants.Log.NOTE -> inflateRow(R.layout.daily_log_item_note, container).also {
                b.noteBinding = DailyLogItemNoteBinding(it, it.findViewById(R.id.notesView))
                // A written note is one of the page's changes, which its Save stores and pushes.
                b.noteBinding!!.notesView.setOnSaveListener(object : NotesView.OnSaveListener {
                    override fun onNotesSaved(notes: NoteListConverter.NoteList) {
                        viewModel.putPendingChange("notes", notes)
                    }
                }) }
            LogConstants.Log.MEDICATION -> inflateRow(R.layout.daily_log_item_medication, container).also {
                it.setOnClickListener(DailyLogClickListener(this, 0)) }
            else -> null
        }
    }

    companion object {
        private const val EXTRA_DATE = "date"
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_FOCUS = "focus_log_type"
        private const val EXTRA_WEIGHT = "keyWeight"
        private const val PREF_SAVE_PROMPT_SEEN = "daily_log_save_prompt_seen"
        private const val PREF_SAVE_PROMPT_SAVED = "daily_log_save_prompt_saved"

        @JvmStatic
        fun createIntent(context: Context, source: String, date: SimpleDate): Intent =
            Intent(context, DailyLogActivity::class.java)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_DATE, date)

        @JvmStatic
        fun createIntent(context: Context, date: SimpleDate): Intent =
            createIntent(context, "", date)

        @JvmStatic
        fun newIntent(context: Context, source: String, date: SimpleDate): Intent =
            createIntent(context, source, date)

        /** Opens the page scrolled to the row of [logType] (a LogConstants.Log logType). */
        @JvmStatic
        fun createIntentWithFocus(context: Context, date: SimpleDate, logType: String?,
            source: String): Intent =
            createIntent(context, source, date).putExtra(EXTRA_FOCUS, logType)

        @JvmStatic
        fun dailyLogV2Intent(context: Context, date: SimpleDate, logType: String?,
            source: String): Intent = createIntentWithFocus(context, date, logType, source)

        /** The weight that a save of today's log passed back, or 0 when none. */
        @JvmStatic
        fun getWeight(data: Intent?): Float = data?.getFloatExtra(EXTRA_WEIGHT, 0f) ?: 0f

        /**
         * The start of the day being logged, in milliseconds: the page's date when [context] is
         * the daily log page, today otherwise.
         */
        @JvmStatic
        fun getDateMillis(context: Context): Long {
            val date = (context as? DailyLogActivity)?.simpleDate ?: SimpleDate.now()
            return date.startOfDayMillis()
        }

        @JvmStatic
        fun getDailyTime(context: Context): Long = getDateMillis(context)
    }
}
