/*
 * Shows a date-ordered list of ovulation-test (OPK) logs as a recycler list inside a fragment, and
 * adds a tip when a log's level rises or falls sharply against the logs just before it. The
 * fragment injects its dependencies in onAttach, builds the list in onViewCreated and starts a log
 * load in every onResume. That load stops at STOP, so each visible period gets its own
 * subscription. StripeAdapter renders each log from its fields `logs`, `lastDate`, `currentLevel`
 * and `ascending`. An edit button on each row opens OpkEditorActivity for that row's log.
 */
package com.weldetra.android.ui.opk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.UiUpdateObserver
import app.opk.ScanResultClickListener
import app.opk.ScanResultLogsAction
import app.tasks.SwitchCallable
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentScanResultBinding
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.dao.OpkLogDao
import com.weldetra.android.roomdb.entity.OpkLog
import com.weldetra.android.trion.utils.RXUtils
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.log.Blaster
import com.squareup.picasso.Picasso
import dagger.android.support.AndroidSupportInjection
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime
import rx.Observable
import rx.functions.Func0

class ScanResultFragment : BaseFragment() {
    var showTips: Boolean = true
    val resultViewModel: OpkResultViewModel by activityViewModels()

    val stateOne: Int = 1
    val stateTwo: Int = 2
    var stateCurrent: Int = stateOne

    var binding: FragmentScanResultBinding? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so `opkLogDao` is set before any later lifecycle
        // step can use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        UserPrefs.getInstance(activity!!)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_scan_result, container, false)
        binding = FragmentScanResultBinding.bind(root)
        // From here until onDestroyView the binding is non-null; any `binding!!` outside that
        // window throws.
        return binding!!.root
    }


    /**
     * Does nothing until both the start and end dates in the activity-scoped view model are set.
     */
    fun loadChart() {
        if (resultViewModel.startDate.value == null || resultViewModel.endDate.value == null) {
            return
        }
        // Work runs on the schedulers from RXUtils and is dropped at the STOP event. In subscribe,
        // the first action receives the emitted list and the lambda receives the error.
        Observable.defer(SwitchCallable(this, 5) as Func0<Observable<List<OpkLog>>>)
                .compose(RXUtils.applySchedulers())
                .compose(bindUntilEvent<List<OpkLog>>(FragmentLifeCycleEvent.STOP))
                .subscribe(
                        ScanResultLogsAction(this, 0)) { ScanResultLogsAction(this, 1).call(it) }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The view can be destroyed while the fragment lives on, so the binding is released here.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding!!.recyclerView.setHasFixedSize(true)
        // The adapter is created only here, so `adapter` throws if it is read before the first
        // onViewCreated.
        adapter = StripeAdapter(activity!!)
        binding!!.recyclerView.adapter = adapter
        binding!!.switchButton.setOnClickListener(ScanResultClickListener(this, 0))
        binding!!.dateTimeButton.setOnClickListener(ScanResultClickListener(this, 1))
        resultViewModel.endDate.observe(viewLifecycleOwner, UiUpdateObserver(this, 8))
    }

    override fun onResume() {
        super.onResume()
        // The logs are reloaded on every resume, which matches the STOP-bound subscription in
        // loadChart.
        loadChart()
    }

    lateinit var adapter: StripeAdapter

    class StripeViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        internal val dateView: TextView
        internal val cycleDayView: TextView
        internal val resultTextView: TextView
        internal val editButton: View
        internal val stripeView: View
        internal val opkResultView: OpkResultView
        internal val originalImageView: ImageView
        internal val stripeLayout: View
        internal val imageLayout: View

        init {
            dateView = view.findViewById(R.id.dateTextView)
            cycleDayView = view.findViewById(R.id.cycleDayTextView)
            resultTextView = view.findViewById(R.id.resultTextView)
            editButton = view.findViewById(R.id.editButton)
            stripeView = view.findViewById(R.id.stripeView)
            opkResultView = view.findViewById(R.id.opkResultView)
            originalImageView = view.findViewById(R.id.originalImageView)
            stripeLayout = view.findViewById(R.id.stripeLayout)
            imageLayout = view.findViewById(R.id.imageLayout)
        }
    }

    /**
     * Builds one row per entry in `logs`, using the list order exactly as given. `ascending` tells
     * the tip logic which neighbour counts as the earlier log.
     */
    class StripeAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var logs: List<OpkLog> = ArrayList()
        /**
         * Acts as the baseline for the cycle-day label: each row shows its days since this date,
         * plus one.
         */
        var lastDate: SimpleDate? = null
        val levelOne = 1
        val levelTwo = 2
        /**
         * Chooses the row layout: levelOne shows the colour stripe and levelTwo shows the photo.
         * Any other value hides both.
         */
        var currentLevel = levelOne

        /**
         * This is read once when the adapter is created, so a later change to the preference needs
         * a new adapter.
         */
        var nonTtcMode = UserPrefs.getInstance(context).appPurpose == 3
        private val dateFormat = SimpleDateFormat("MMM dd HH:mm", Locale.US)
        var ascending = true

        /**
         * A single listener serves every row. It reads the row's log back from the tag that
         * onBindViewHolder sets on the edit button.
         */
        private val editClickListener = View.OnClickListener { v ->
            val log = v.tag as OpkLog
            val intent = Intent(context, OpkEditorActivity::class.java)
            intent.putExtra(OpkEditorActivity.KEY_MODE, OpkEditorActivity.MODE_TEST)
            intent.putExtra(OpkEditorActivity.KEY_LEVEL, log.level)
            intent.putExtra(OpkEditorActivity.KEY_VALUE, log.value)
            intent.putExtra(OpkEditorActivity.KEY_IMAGE, log.image)
            intent.putExtra(OpkEditorActivity.KEY_MANUAL, log.isManual)

            // Intent extras are keyed by name, so this second KEY_MODE replaces the first, and the
            // editor receives MODE_EDIT.
            intent.putExtra(OpkEditorActivity.KEY_MODE, OpkEditorActivity.MODE_EDIT)
            intent.putExtra(OpkEditorActivity.KEY_LOG, log)
            context.startActivity(intent)
            Blaster.logAction("button_click_opk_chart_strips_edit", null)
        }

        /**
         * Both times are epoch seconds. The result is whatever SimpleDate.daysSince gives for the
         * first date against the second.
         */
        fun daysBetween(a: OpkLog, b: OpkLog): Int {
            val dt1 = SimpleDate.fromEpochSeconds(a.time)
            val dt2 = SimpleDate.fromEpochSeconds(b.time)
            return dt1.daysSince(dt2)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val stripeViewHolder = holder as StripeViewHolder

            val log = logs[position]
            val date = SimpleDate.fromEpochSeconds(log.time)
            // Joda-Time expects milliseconds, so the seconds are scaled, for example 1,000 s
            // becomes 1,000,000 ms.
            var dateTime = DateTime(log.time * 1000)

            stripeViewHolder.stripeLayout.isVisible = currentLevel == levelOne
            stripeViewHolder.imageLayout.isVisible = currentLevel == levelTwo

            stripeViewHolder.dateView.text = dateFormat.format(dateTime.toDate())

            val day = date.daysSince(lastDate)
            val dateInfo = stripeViewHolder.itemView.context.resources.run {
                // The value is shown one-based: a log on the `lastDate` day itself reads as cycle
                // day 1.
                getString(R.string.cycle_day_x, day + 1)
            }
            stripeViewHolder.cycleDayView.text = dateInfo

            val status = OpkConstants.statusFor(log)
            stripeViewHolder.stripeView.setBackgroundColor(status.level)
            stripeViewHolder.resultTextView.setText(status.result.descriptionRes)

            // Rows are recycled, so the tip is hidden first and shown again only when a rule below
            // matches.
            stripeViewHolder.opkResultView.isVisible = false
            // The first log in reading order has no earlier log to compare with.
            if (!(position == 0 && ascending || position == logs.size - 1 && !ascending)) {
                // This is the log for the current row. Its level is compared with the earlier
                // neighbour.
                val nextLog = logs[position]
                val nextLevel = nextLog.level
                // The earlier neighbour is one index back in ascending order and one index forward
                // in descending order.
                val time = if (ascending) position - 1 else position + 1
                val prevLog = logs[time]
                var prevPrevLog: OpkLog? = null
                // The log two steps earlier exists only when it falls inside the list. Only the
                // fading rule uses it.
                if (position >= 2 && ascending || position <= logs.size - 3 && !ascending) {
                    val position1 = if (ascending) position - 2 else position + 2
                    prevPrevLog = logs[position1]
                }

                // The four rules below need different levels for the current or previous log, so
                // at most one of them can match. Example: prev 6 and current 7 fits only the first
                // rule, and prev 6 and current 8 fits only the second.
                var resultType = OpkResultView.RESULT_TYPE_NORMAL
                var resultString = 0
                var show = false

                // Level rises from below 7 to exactly 7 within a day of the previous log.
                if (prevLog.level < 7 && nextLevel == 7 && daysBetween(nextLog, prevLog) <= 1) {
                    show = true
                    resultString = if (nonTtcMode) {
                        R.string.opk_nonttc_tips_nearly_there
                    } else {
                        R.string.opk_tips_nearly_there
                    }
                }

                // Level rises from below 8 to 8 or more within a day of the previous log.
                if (prevLog.level < 8
                        && nextLevel >= 8
                        && daysBetween(nextLog, prevLog) <= 1) {
                    show = true
                    resultString = if (nonTtcMode) {
                        R.string.opk_nonttc_tips_so_close
                    } else {
                        R.string.opk_tips_so_close
                    }
                }

                // Level drops from 8 or more to 6 or 7 within a day of the previous log.
                if (prevLog.level >= 8 && 6 <= nextLevel && nextLevel <= 7 &&
                        daysBetween(nextLog, prevLog) <= 1) {
                    resultString = if (nonTtcMode) {
                        R.string.opk_nonttc_tips_yea_peak
                    } else {
                        R.string.opk_tips_yea_peak
                    }
                    resultType = OpkResultView.RESULT_TYPE_WARNING
                    show = true
                }

                // Levels fall from 8 or more, to 7, to 6 over logs at most a day apart.
                if (prevPrevLog != null
                        && prevPrevLog.level >= 8
                        && prevLog.level == 7 && nextLevel == 6 &&
                        daysBetween(nextLog, prevLog) <= 1 && daysBetween(prevLog, prevPrevLog) <= 1) {
                    resultString = if (nonTtcMode) {
                        R.string.opk_nonttc_tips_fading
                    } else {
                        R.string.opk_tips_fading
                    }
                    resultType = OpkResultView.RESULT_TYPE_WARNING
                    show = true
                }

                stripeViewHolder.opkResultView.isVisible = show
                // A zero here means no rule matched, and the tip view keeps its old content but
                // stays hidden.
                if (resultString != 0) {
                    // The tip strings contain HTML markup, which is rendered as styled text.
                    val style = Html.fromHtml(stripeViewHolder.itemView.context.getString(resultString))
                    // Rising-level tips use the purple style and falling-level tips use the pink
                    // style.
                    if (resultType == OpkResultView.RESULT_TYPE_NORMAL) {
                        stripeViewHolder.opkResultView.resultView.setImageResource(R.drawable.ic_opk_diamon_purple)
                        stripeViewHolder.opkResultView.resultTextView.setBackgroundResource(R.drawable.bg_round_corner_purple)
                    } else {
                        stripeViewHolder.opkResultView.resultView.setImageResource(R.drawable.ic_opk_diamon_pink)
                        stripeViewHolder.opkResultView.resultTextView.setBackgroundResource(R.drawable.bg_round_corner_pink)
                    }
                    stripeViewHolder.opkResultView.resultTextView.text = style
                }
            }

            if (!TextUtils.isEmpty(log.image)) {
                // The photo is loaded asynchronously and scaled to the stripe size. If loading
                // fails, the error image is shown instead.
                val creator = Picasso.with(stripeViewHolder.itemView.context).load(log.image)
                creator.resizeDimen(R.dimen.opk_stripe_width, R.dimen.opk_stripe_height)
                creator.centerCrop()
                creator.error(R.drawable.img_opk_stripe_err)

                creator.into(stripeViewHolder.originalImageView, null)
            } else {
                // Without a photo, a placeholder is set so a recycled row never shows another
                // log's image.
                stripeViewHolder.originalImageView.setImageResource(R.drawable.img_opk_stripe_default)
            }

            stripeViewHolder.editButton.tag = log
            stripeViewHolder.editButton.setOnClickListener(editClickListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_stripe_result, parent, false)
            return StripeViewHolder(v)
        }

        override fun getItemCount(): Int {
            return logs.size
        }
    }

    companion object {
        const val defaultValue = 0
    }

    @set:Inject
    internal lateinit var opkLogDao: OpkLogDao
}
