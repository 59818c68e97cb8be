/*
 * Shows one day's log as a home-feed card: a date header with previous and next buttons and a date
 * picker, a progress ring with the percent of favorite items logged, and one row per favorite log
 * item with a summary and a Log or Edit button. The card never moves its own date; its navigation
 * posts LogCardDateChangedEvent, and new data comes back through the view holder's bind, which
 * calls applyData, then setData, then updateLogItems. While attached, it listens on the bus so
 * that LogCustomizedEvent redraws the rows from the stored cardData. Row taps go through
 * handleLogClick to onLogItemClicked, which opens a dialog or an activity chosen by the log type.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.weldetra.android.R
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.data.LogConstants
import com.weldetra.android.event.LogCardDateChangedEvent
import com.weldetra.android.event.LogCustomizedEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.LogPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.meditation.MTPackageListActivity
import com.weldetra.android.roomdb.OpkLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.common.DateDialogFragment
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment
import com.weldetra.android.ui.dailylog.SleepInput
import com.weldetra.android.ui.dailylog.TemperatureInput
import com.weldetra.android.ui.dailylog.WeightInput
import com.weldetra.android.ui.dailylog.emotion.EmotionActivity
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.SymptomActivity
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.insight.SummaryManager
import com.weldetra.android.ui.medication.MedicationNonFtActivity
import com.weldetra.android.ui.opk.OpkConstants
import com.weldetra.log.Blaster

import javax.inject.Inject

import kotlinx.android.synthetic.main.home_card_daily_log.view.*

/**
 * A simple composite view of the daily log history and quick log item container.
 */
class DailyLogCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseHomeFeedCard(context, attrs), DateDialogFragment.DateSelectedListener {

    // Filled by GlowApplication.inject in the init block below, so it is only set once
    // construction reaches that line.
    @Inject lateinit var opkLogRepository: OpkLogRepository
    private val userPrefs: UserPrefs = UserPrefs.getInstance(context)
    private val localUserPrefs: LocalUserPrefs = LocalUserPrefs(context)
    private val train: Train
    // The last data passed to setData; it stays null until the first bind, and until then every
    // click handler below returns early.
    var cardData: DailyLogCardData? = null
        private set
    // flowMode and prefsType keep their previous values whenever a DailyLogCardData carries null
    // for them; prefsType selects the LogPrefs that updateLogItems reads.
    private var flowMode: Boolean = false
    private var prefsType: Int = 2

    init {
        GlowApplication.inject(context, this)
        LayoutInflater.from(context).inflate(R.layout.home_card_daily_log, this, true)
        layoutParams = createLayoutParams(context)
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
        train = Train.get(getContext())

        // Draws the empty state before any data: "0%" and Log buttons on every favorite row.
        // prefsType is already 2 here because the property initializers above run before this
        // block, and taps do nothing yet because onLogItemClicked returns on a null dailyLog.
        updateLogItems(null, null)
        prevDayButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Without a loaded date there is nothing to step from, so the tap is ignored.
                val date = cardData?.dailyLog?.date ?: return
                val newDate = date.addDay(-1)
                Train.getInstance().post(LogCardDateChangedEvent(newDate))
            }
        })
        afterDayButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val date = cardData?.dailyLog?.date ?: return
                // Stepping forward stops at today; setData also hides this button on today, and
                // this check covers taps made before that happens.
                if (SimpleDate.today() == date) return
                val newDate = date.addDay(1)
                Train.getInstance().post(LogCardDateChangedEvent(newDate))
            }
        })
        dateText.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val date = cardData?.dailyLog?.date
                val activity = findActivity(context)
                // The picker needs a BaseActivity for its fragment manager; the chosen date is
                // only posted on the bus, and the card changes when new data is bound.
                if (activity != null && date != null && activity is BaseActivity) {
                    DateDialogFragment.newInstance(date.year(), date.monthIndex(), date.dayOfMonth())
                            .apply {
                                setSelectedListener(object : DateDialogFragment.DateSelectedListener {
                                    override fun onDateSelected(selectedDate: SimpleDate) {
                                        Train.getInstance().post(LogCardDateChangedEvent(selectedDate))
                                    }
                                })
                            }
                            .show(activity.supportFragmentManager, "DateDialogFragment")
                }
            }
        })
        // The log-more row and its button share one listener, and both open the full daily log for
        // the card's date.
        val goToLogClickListener: OnSingleClickListener = object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                openDailyLogActivity(this@DailyLogCard)
            }
        }
        logMoreItem.setOnClickListener(goToLogClickListener)
        logMoreButton.setOnClickListener(goToLogClickListener)

        radius = 0f
    }

    // Applies bound data. The header is updated only when the log has a date, so a log without one
    // leaves the previous date text and button state in place.
    private fun setData(data: DailyLogCardData) {
        cardData = data

        if (data.flowMode != null) {
            flowMode = data.flowMode
        }
        if (data.prefsType != null) {
            prefsType = data.prefsType
        }

        val date = data.dailyLog?.date
        if (date != null) {
            dateText.text = date.formatForUi(getContext())
            if (date == SimpleDate.today()) {
                afterDayButton.visibility = View.GONE
            } else {
                afterDayButton.visibility = View.VISIBLE
            }
        }

        updateLogItems(data.dailyLog, data.opkLog)
    }

    override fun createViewHolder(): BaseHomeFeedCard.BaseHomeFeedViewHolder = DailyLogCardViewHolder(this)

    // Registering on attach and unregistering on detach keeps the bus from delivering events to a
    // card that is off screen.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        train.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        train.unregister(this)
    }

    // Redraws with the stored logs after the user changes which items are favorites; the favorites
    // list is read again through LogPrefs.
    fun onEvent(event: LogCustomizedEvent) {
        updateLogItems(cardData?.dailyLog, cardData?.opkLog)
    }

    // Acts only when there is a log and the host is a resumed BaseActivity. The inputViewClass
    // branch comes first, so any item that has an input view uses DailyLogDialogFragment, even if
    // a later branch would also match it. The request codes are delivered to the host activity's
    // onActivityResult, and medication and meditation both use 812.
    fun onLogItemClicked(log: LogConstants.Log, dailyLog: DailyLog?, view: View) {
        if (dailyLog == null) {
            return
        }
        val activity = findActivity(getContext())
        if (activity is BaseActivity && activity.resumed) {
            val pair = HashMap<String, String>()
            pair["log_type"] = resources.getString(log.nameRes)
            Blaster.log("button_click_home_shortcut", pair)
            // Prefers the card's current date and falls back to the tapped log's own date.
            val date = cardData?.dailyLog?.date ?: dailyLog.date
            if (log.inputViewClass != null) {
                DailyLogDialogFragment.newInstance2(activity.supportFragmentManager,
                        log.logType, dailyLog.date, dailyLog, flowMode)
            } else if (log === LogConstants.Log.BBT) {
                val fragment = TemperatureInput.TemperatureDialogFragment()
                val args = TemperatureInput.TemperatureDialogFragment.buildArguments(dailyLog.temperature, date, true, PAGE_SOURCE)
                fragment.arguments = args
                fragment.show(activity.supportFragmentManager, "TemperatureDialogFragment")
            } else if (log === LogConstants.Log.WEIGHT) {
                val fragment = WeightInput.WeightDialogFragment.newInstance(dailyLog.weight, date, true, PAGE_SOURCE)
                fragment.show(activity.supportFragmentManager, "WeightDialogFragment")
            } else if (log === LogConstants.Log.SLEEP) {
                val fragment = SleepInput.SleepDialogFragment.newInstance(dailyLog.sleep, date, true, PAGE_SOURCE)
                fragment.show(activity.supportFragmentManager, "SleepDialogFragment")
            } else if (log === LogConstants.Log.MOOD) {
                EmotionActivity.newIntent(activity,
                        EmotionTracker(dailyLog.emotionalSymptom), date, true, LogConstants.Source.SHORTCUT, PAGE_SOURCE)
                        .also { activity.startActivityForResult(it, 811) }
            } else if (log === LogConstants.Log.SYMPTOM) {
                SymptomActivity.createIntent(activity,
                        SymptomTracker(dailyLog.physicalSymptom), date, true, LogConstants.Source.SHORTCUT, PAGE_SOURCE)
                        .also { activity.startActivityForResult(it, 810) }
            } else if (log === LogConstants.Log.MEDICATION) {
                MedicationNonFtActivity.newIntent(getContext(), date, LogConstants.Source.SHORTCUT, PAGE_SOURCE)
                        .also { (getContext() as FragmentActivity).startActivityForResult(it, 812) }
            } else if (log == LogConstants.Log.MEDITATION) {
                // The first meditation tap records the one-time key and hides the "new" label on
                // the tapped row, so updateLogItems no longer shows it.
                if (localUserPrefs.shouldShowOneTimeRedDot("red_dot_meditation_short_cut")) {
                    localUserPrefs.addOneTimeRedDotKey("red_dot_meditation_short_cut")
                    view.findViewById<View>(R.id.logNewLabel).visibility = View.GONE
                }

                val intent = MTPackageListActivity.Companion.newIntent(getContext(), "meditation log")
                (getContext() as FragmentActivity).startActivityForResult(intent, 812)
            }
        }
    }

    // Redraws the progress and the favorite rows from the given logs, with a fresh LogPrefs for
    // the current prefsType. Progress is the logged share of favorites; for example, 3 of 4
    // favorites logged gives 0.75 × 100 = 75 and the text "75%". On API N and newer the ring
    // animates to the new value.
    fun updateLogItems(dailyLog: DailyLog?, opkLog: OpkLog?) {
        val prefs = LogPrefs.create(getContext(), prefsType)
        // progress
        if (dailyLog?.isLogged() == true) {
            logMoreSummary.text = resources.getString(R.string.dailylog_card_log_more_desc_logged, userPrefs.firstName)
            val progress = (prefs.getLoggedRatio(dailyLog) * 100).toInt()
            logRateText.text = progress.toString() + "%"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                logMoreImageView.setProgress(progress, true)
            } else {
                logMoreImageView.progress = progress
            }
        } else {
            logMoreSummary.setText(R.string.dailylog_card_log_more_desc_not_logged)
            logRateText.text = "0%"
            logMoreImageView.setProgress(0)
        }
        // favorite logs
        val favoriteLogs = prefs.favoriteLogItems
        val size = favoriteLogs.size

        val inflater = LayoutInflater.from(getContext())

        // Existing row views are reused and only the shortfall is inflated. For example, with 3
        // children and 5 favorites, rows 3 and 4 are inflated; if there are later 2 favorites,
        // rows 2 to 4 are hidden rather than removed.
        val currentViewCount = favoriteLogContainer.childCount
        for (i in currentViewCount..size - 1) {
            inflater.inflate(R.layout.home_log_item, favoriteLogContainer, true)
        }
        for (i in 0..favoriteLogContainer.childCount - 1) {
            favoriteLogContainer.getChildAt(i).visibility = if (i < size) View.VISIBLE else View.GONE
        }
        val shouldShowFlowSummary = localUserPrefs.shouldShowFlowSummary()

        for (index in 0..size - 1) {
            val log = favoriteLogs[index]
            val logView = favoriteLogContainer.getChildAt(index)
            // Listeners are replaced on each redraw, so they capture the dailyLog from this call;
            // both the row and its button go to the same handler.
            logView.setOnClickListener { handleLogClick(this@DailyLogCard, log, dailyLog, logView) }
            val iconImageView = logView.findViewById(R.id.icon) as ImageView
            iconImageView.setImageResource(log.iconRes)
            val label = logView.findViewById(R.id.item_name) as TextView
            // The flow row's label follows flowMode, which shows either the flow text or the spot
            // text.
            if (LogConstants.Log.FLOW === log) {
                if (flowMode) {
                    label.setText(R.string.daily_log_flow)
                } else {
                    label.setText(R.string.daily_log_spot)
                }
            } else {
                label.text = resources.getString(log.nameRes)
            }
            val button = logView.findViewById(R.id.item_button) as TextView
            button.setOnClickListener { handleLogClick(this@DailyLogCard, log, dailyLog, logView) }
            val summary = logView.findViewById(R.id.item_summary) as TextView
            // Hidden first because reused rows may still show a summary from an earlier log or
            // item.
            summary.visibility = View.GONE

            val opkStatus = if (opkLog != null) OpkConstants.statusFor(opkLog) else null
            val hasValue = if (dailyLog != null) {
                dailyLog.isLogged(log.fieldName)
            } else {
                false
            }
            // The ovulation-test row counts as logged when an OPK status exists, even if its
            // daily-log field is empty. If the summary text is empty it stays hidden, but the
            // button still reads Edit.
            if (dailyLog != null && (hasValue || (opkStatus != null && log === LogConstants.Log.OVULATION_TEST))) {
                val summaryText = SummaryManager.getSummary(
                        resources, dailyLog, log, flowMode, shouldShowFlowSummary, opkStatus)
                if (!TextUtils.isEmpty(summaryText)) {
                    summary.text = summaryText
                    summary.visibility = View.VISIBLE
                }
                button.setText(R.string.edit)
            } else {
                button.setText(R.string.daily_log_log_button)
            }

            // The "new" label appears only while the one-time meditation red-dot flag has not yet
            // been recorded.
            if (log == LogConstants.Log.MEDITATION && localUserPrefs.shouldShowOneTimeRedDot("red_dot_meditation_short_cut")) {
                logView.findViewById<View>(R.id.logNewLabel).visibility = View.VISIBLE
            }
        }
    }

    // Does the same as the picker's own listener: the date is posted, not applied here.
    override fun onDateSelected(selectedDate: SimpleDate) {
        Train.getInstance().post(LogCardDateChangedEvent(selectedDate))
    }

    // Nullable flowMode and prefsType mean "keep the card's current value", as handled in setData.
    class DailyLogCardData(val dailyLog: DailyLog?, val opkLog: OpkLog?,
                           val flowMode: Boolean?, val prefsType: Int?)

    // Binds only items whose data is DailyLogCardData; any other item leaves the card unchanged.
    inner class DailyLogCardViewHolder(private val card: DailyLogCard) : BaseHomeFeedCard.BaseHomeFeedViewHolder(card) {

        override fun bind(item: BaseHomeFeedCard.CardItem, context: Context) {
            val data = item.data
            if (data is DailyLogCardData) {
                applyData(card, data)
            }
        }

    }

    interface DailyLogCardUpdateListener {
        fun onDailyLogUpdated(dailyLog: DailyLog)
    }

    companion object {

        /** The page source the log editors opened from this card report. */
        private const val PAGE_SOURCE = "dailylog card"

        /**
         * With no data loaded, the full log opens on today; if no activity can be found from the
         * context, nothing happens. The result comes back with request code 800.
         */
        fun openDailyLogActivity(card: DailyLogCard) {
            val context = card.findActivity(card.getContext())
            if (context != null) {
                val date = card.cardData?.dailyLog?.date ?: SimpleDate.today()
                context.startActivityForResult(
                        DailyLogActivity.createIntent(context, "dailylog card", date),
                        800)
            }
        }

        /**
         * Lets row listeners route through one entry point to onLogItemClicked.
         */
        fun handleLogClick(card: DailyLogCard, log: LogConstants.Log, dailyLog: DailyLog?,
                           view: View) {
            card.onLogItemClicked(log, dailyLog, view)
        }

        /**
         * Gives the view holder access to the private setData, which the companion object can
         * call.
         */
        fun applyData(card: DailyLogCard, data: DailyLogCardData) {
            card.setData(data)
        }
    }
}

/**
 * The share of the favorite log items the log holds a value for, from 0 to 1; 0 with no
 * favorites.
 */
private fun LogPrefs.getLoggedRatio(dailyLog: DailyLog): Float {
    // For example, 2 logged out of 5 favorites gives 2f / 5 = 0.4.
    val favorites = favoriteLogItems
    // The empty check avoids 0f / 0, which would give NaN, and makes the ratio 0 instead.
    if (favorites.isEmpty()) return 0f
    return favorites.count { dailyLog.isLogged(it.fieldName) }.toFloat() / favorites.size
}
