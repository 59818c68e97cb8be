/*
 * Shows a day's sleep time as text and opens a dialog for editing it. SleepInput takes its value
 * from the daily log update callback or from SleepUpdateEvent on the application's Train, which it
 * listens to only while attached to a window, and renders seconds as hour and minute plural
 * strings. SleepDialogFragment puts SleepInputContent in an AlertDialog. Its Done and Clear
 * buttons either save the log in a background AsyncTask or just post a DailyLogUpdateEvent,
 * depending on the canSaveLog argument given to newInstance.
 */
package com.weldetra.android.ui.dailylog

import android.app.Dialog
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dailylog.DialogButtonClickListener
import butterknife.ButterKnife
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.event.DailyLogUpdateEvent
import com.weldetra.android.event.LogDialogDismissedEvent
import com.weldetra.android.event.SleepUpdateEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.base.BaseApplication
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.utils.LogSaveRelatedWork
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SleepInput(context: Context, attrs: AttributeSet?) :
        RelativeLayout(context, attrs),
        DailyLogActivity.OnDailyLogDataUpdateListener {

    companion object

    private val train: Train
    @JvmField
    var sleepTextView: TextView? = null

    var sleepSeconds: Int = 0

    init {
        train = (context.applicationContext as BaseApplication).train
        inflate(context, R.layout.daily_log_sleep, this)
        // This fills sleepTextView from the inflated layout; setValue dereferences it with !!, so
        // no update may arrive before this runs.
        ButterKnife.inject(this)
        resources
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Every touch is taken by this view, so child views never receive it.
        return true
    }

    override fun onDataUpdated(log: DailyLog, changeMap: Map<String, Any>) {
        // Within this class the click listener is set only here, so the view opens the
        // DIALOG_SLEEP dialog only after its first data update.
        setOnClickListener(DialogButtonClickListener(this, FragmentIds.DIALOG_SLEEP))
        // A pending "sleep" change wins over the stored log value; a non-Int value in the map
        // throws ClassCastException.
        var sleep = if (changeMap.containsKey("sleep")) {
            changeMap["sleep"] as Int
        } else {
            log.sleep
        }
        setValue(sleep)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        train.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        train.unregister(this)
    }

    /**
     * SleepInputContent posts this event type whenever its time changes; a non-Int value throws on
     * the cast.
     */
    fun onEvent(evt: SleepUpdateEvent) {
        setValue(evt.value as Int)
    }

    fun getValue(): Int = sleepSeconds

    /**
     * Seconds are split into whole hours and leftover minutes, and spare seconds are dropped. For
     * example, 27000 gives 7 and 30 and joins both strings with ", ", 25200 gives only the hour
     * string, and 1800 gives only the minute string. Zero, negative or under-60 input leaves text
     * null, which clears the label.
     */
    private fun setValue(sec: Int) {
        sleepSeconds = sec
        var text: String? = null
        if (sec > 0) {
            val hour = sec / 3600
            val minute = sec % 3600 / 60
            if (hour != 0 || minute != 0) {
                text = when {
                    hour > 0 && minute == 0 -> {
                        resources.getQuantityString(R.plurals.daily_log_sleep_desc_hour, hour, hour)
                    }
                    hour == 0 && minute > 0 -> resources.getQuantityString(R.plurals.daily_log_sleep_desc_minute, minute, minute)
                    else -> resources.getQuantityString(R.plurals.daily_log_sleep_desc_hour, hour, hour) + ", " +
                            resources.getQuantityString(R.plurals.daily_log_sleep_desc_minute, minute, minute)
                }
            }
        }
        sleepTextView!!.text = text
    }

    class SleepDialogFragment : BaseDailyLogDialogFragment() {

        @Inject
        lateinit var train :Train
        @Inject
        lateinit var pusher: Pusher
        @Inject
        lateinit var dailyLogRepository: DailyLogRepository

        /**
         * Writes the chosen sleep seconds into the day's log off the main thread, then runs the
         * after-save work and closes the dialog on the main thread.
         */
        private inner class SaveTask internal constructor(private val date: SimpleDate, private val sleep: Int) :
                AsyncTask<Void, Void, Void>() {
            private val changes = LinkedHashMap<String, Any>()
            /**
             * Set in doInBackground; onPostExecute runs only after that returns normally, so the
             * field is set when it is read there.
             */
            private lateinit var creatingDailyLog: DailyLog
            // Done and Clear close the dialog at once, so the task may finish after the fragment
            // has left its activity; it keeps the application context from the start.
            private val appContext = requireContext().applicationContext

            override fun doInBackground(vararg params: Void?): Void? {
                // Order matters: the log is loaded or created, the "sleep" change is merged, the
                // pre-save step sees the same change map, and only then is the log saved with
                // source "home_shortcut" and this dialog's page source.
                creatingDailyLog = dailyLogRepository.getOrCreateLog(date)
                changes["sleep"] = sleep
                creatingDailyLog.merge(changes)

                LogSaveRelatedWork.prepareLogSaveDefault(appContext, pusher, null,
                        changes, creatingDailyLog)
                dailyLogRepository.saveDailyLogWithSource(creatingDailyLog, "home_shortcut", getPageSource())
                return null
            }

            override fun onPostExecute(o: Void?) {
                super.onPostExecute(o)
                LogSaveRelatedWork.afterLogSaved(appContext, null,
                        null, changes, creatingDailyLog)
                // Calls the base dismissal directly, so the overridden dismiss() and its
                // LogDialogDismissedEvent are skipped on the save path.
                super@SleepDialogFragment.dismissAllowingStateLoss()
            }
        }

        override fun onAttach(context: Context) {
            // Dagger fills the three injected fields before super.onAttach, so they are set for
            // every later callback.
            AndroidSupportInjection.inject(this)
            super.onAttach(context)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The button handlers post on this Train, which shadows the injected train field that
            // dismiss() uses.
            val train = Train.get(activity)
            LocalUserPrefs(context)
            val inputView = SleepInputContent(context!!)
            // A missing or zero "sleep" argument falls back to the 8-hour default in
            // SleepInputContent.
            inputView.setTime(arguments!!.getInt("sleep", 0), false)
            val builder = AlertDialog.Builder(context!!)
                    .setTitle(R.string.daily_log_sleep_dialog_title)
                    .setView(inputView)
                    .setPositiveButton(R.string.done) { _, _ ->
                        val seconds = inputView.timeSeconds
                        // With canSaveLog true, the dialog stays open until SaveTask finishes;
                        // otherwise the value is only posted and the dialog closes at once.
                        if (canSaveLog()) {
                            saveSleep(seconds)
                        } else {
                            train.post(DailyLogUpdateEvent("sleep", seconds))
                            dismiss()
                        }
                    }
                    .setNegativeButton(R.string.clear) { _, _ ->
                        inputView.setTime(0, true)
                        // Resetting the pickers above also posts a SleepUpdateEvent of 0; the 0 is
                        // then stored or posted as Done does.
                        if (canSaveLog()) {
                            saveSleep(0)
                        } else {
                            train.post(DailyLogUpdateEvent("sleep", 0))
                            dismiss()
                        }
                    }
            return builder.create()
        }

        fun canSaveLog(): Boolean = arguments?.getBoolean("canSaveLog", false) ?: false

        fun saveSleep(sleep: Int) {
            // selectedDate must be non-null whenever canSaveLog is true, because the !! throws
            // otherwise.
            SaveTask(arguments?.getParcelable<SimpleDate>("selectedDate")!!, sleep).execute()
        }

        override fun getLogType(): String {
            return LogConstants.Log.SLEEP.logType
        }

        override fun dismiss() {
            super.dismissAllowingStateLoss()
            // Tell listeners that the log dialog has closed.
            train.post(LogDialogDismissedEvent())
        }

        override fun getPageSource(): String {
            return arguments!!.getString("pageSource", "")
        }

        companion object {
            /**
             * Keeping every input in the arguments Bundle lets the fragment rebuild them after
             * recreation; date may be null only if canSaveLog is false.
             */
            fun newInstance(sleep: Int, date: SimpleDate?, canSaveLog: Boolean,
                            pageSource: String): SleepDialogFragment {

                val fragment = SleepDialogFragment()
                val args = Bundle()
                args.apply {
                    putInt("sleep", sleep)
                    putBoolean("canSaveLog", canSaveLog)
                    putParcelable("selectedDate", date)
                    putString("pageSource", pageSource)
                }

                fragment.arguments = args
                return fragment
            }
        }
    }
}
