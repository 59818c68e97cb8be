/*
 * A daily log row that shows a stored temperature and opens a dialog to edit it. The row gets its
 * value from log data updates or, while attached to a window, from TemperatureUpdateEvent posts on
 * the Train. The nested dialog fragment reads its initial value, date, page source and save flag
 * from the arguments made by buildArguments. Saving runs SaveTask, which merges the value into
 * that day's log on a background thread, then on the main thread runs the after-save work,
 * dismisses the dialog and records a view date.
 */
package com.weldetra.android.ui.dailylog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import app.dailylog.DialogButtonClickListener
import app.dailylog.DialogShowListener
import butterknife.ButterKnife

import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.event.LogDialogDismissedEvent
import com.weldetra.android.event.TemperatureUpdateEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.base.BaseApplication
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.utils.LogSaveRelatedWork
import com.weldetra.android.utils.NumberDisplayUtil
import com.weldetra.android.utils.TemperatureUtil

import dagger.android.support.AndroidSupportInjection

import java.util.LinkedHashMap

import javax.inject.Inject

class TemperatureInput(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    DailyLogActivity.OnDailyLogDataUpdateListener {

    @JvmField var temperatureInput: TextView? = null

    /**
     * This is null until the first setValue. After that it is 0 for a cleared or non-positive
     * value, or otherwise the last positive value shown.
     */
    var temperature: Float? = null
        private set
    private val localUserPrefs: LocalUserPrefs
    private val train: Train

    init {
        LayoutInflater.from(context).inflate(R.layout.daily_log_temperature, this, true)
        ButterKnife.inject(this)
        localUserPrefs = LocalUserPrefs(context)
        train = Train.get(context)
    }

    private fun setValue(temperature: Float) {
        // Zero and below count as no reading, so a cleared value leaves the text empty.
        if (temperature <= 0) {
            temperatureInput!!.setText("")
            this.temperature = 0f
        } else {
            // The view's context must be an Activity, or this cast throws.
            val activity = context as Activity
            val s = if (localUserPrefs.isImperialUnit()) {
                NumberDisplayUtil.format(temperature.toDouble()) +
                    " " +
                    activity.getString(R.string.celsius_value)
            } else {
                NumberDisplayUtil.format(TemperatureUtil.celsiusToFahrenheit(temperature).toDouble()) +
                    " " +
                    activity.getString(R.string.fahrenheit_value)
            }
            temperatureInput!!.setText(s)
            this.temperature = temperature
        }
    }

    override fun onDataUpdated(log: DailyLog, changeMap: Map<String, Any>) {
        // The click listener is set again on every data update, replacing the previous one.
        setOnClickListener(DialogButtonClickListener(this, 2))
        // A pending change wins over the saved log value, and the entry must be a Float or the
        // cast throws.
        val temperature = if (changeMap.containsKey("temperature")) {
            changeMap["temperature"] as Float
        } else log.temperature
        setValue(temperature)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering only while attached keeps onEvent from reaching a detached view, and the
        // unregister below pairs with it.
        train.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        train.unregister(this)
    }

    fun onEvent(evt: TemperatureUpdateEvent) {
        setValue(evt.value as Float)
    }

    class TemperatureDialogFragment : BaseDailyLogDialogFragment() {

        @Inject lateinit var localUserPrefs: LocalUserPrefs
        @Inject lateinit var train: Train
        @Inject lateinit var dailyLogRepository: DailyLogRepository
        @Inject lateinit var pusher: Pusher
        @Inject lateinit var userPrefs: UserPrefs

        lateinit var root: TemperatureInputContent


        override fun dismiss() {
            // Closing through this override allows state loss and posts LogDialogDismissedEvent so
            // listeners learn that the dialog closed.
            super.dismissAllowingStateLoss()
            train.post(LogDialogDismissedEvent())
        }

        override fun getLogType(): String {
            return LogConstants.Log.BBT.logType
        }

        override fun getPageSource(): String {
            // Throws if the fragment has no arguments, and a missing key gives an empty string.
            return arguments!!.getString("pageSource", "")
        }

        override fun onAttach(context: Context) {
            // Injection runs before super.onAttach, as dagger.android expects for support
            // fragments.
            AndroidSupportInjection.inject(this)
            super.onAttach(context)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val ctx = requireActivity()
            // These three fields are set again from the activity here, which replaces the injected
            // values.
            localUserPrefs = LocalUserPrefs(ctx)
            userPrefs = UserPrefs.getInstance(ctx)
            train = (ctx.applicationContext as BaseApplication).train
            val builder = AlertDialog.Builder(ctx)
            builder.setTitle(R.string.daily_log_temperature_dialog_title)
            this.root = TemperatureInputContent(ctx)
            root.temperature = arguments!!.getFloat("initTemperature", 0f)
            builder.setView(root)
            // The null handler leaves the behaviour of Done to the show listener set below.
            builder.setPositiveButton(R.string.done, null)
            // Clear saves 0, which validateTemperature accepts and setValue shows as empty.
            builder.setNegativeButton(R.string.clear) { _, _ -> saveTemperature(0f) }
            val dialog = builder.create()
            // Done saves here from a shortcut, or hands the value back to the log page.
            dialog.setOnShowListener(DialogShowListener(dialog, this, 1))
            return dialog
        }

        override fun onPause() {
            super.onPause()
            // Pausing always closes the dialog, so it does not stay open across a pause.
            this.dismiss()
        }

        fun saveTemperature(temperature: Float) {
            var date: SimpleDate? = null
            if (arguments != null) {
                date = arguments!!.getParcelable("selectedDate")
            }
            // Throws a NullPointerException before any save starts when there are no arguments or
            // no selectedDate.
            SaveTask(date!!, temperature).execute()
        }

        fun canSaveLog(): Boolean {
            // Missing arguments and a missing flag both read as false.
            return arguments != null && arguments!!.getBoolean("canSaveLog", false)
        }

        internal inner class SaveTask(private val date: SimpleDate, private val temperature: Float) :
            AsyncTask<Void, Void, Void>() {
            private val changes: MutableMap<String, Any> = LinkedHashMap()
            /**
             * This is captured on the calling thread when the task is built, and requireContext
             * throws if the fragment is not attached at that moment.
             */
            private val appContext: Context = requireContext().applicationContext
            private lateinit var creatingDailyLog: DailyLog

            override fun doInBackground(vararg params: Void): Void? {
                // Off the main thread, this loads or creates the day's log, merges the single
                // temperature change, and saves it with the home_shortcut source and this dialog's
                // page source.
                creatingDailyLog = dailyLogRepository.getOrCreateLog(date)

                changes["temperature"] = temperature
                creatingDailyLog.merge(changes)

                LogSaveRelatedWork.prepareLogSaveDefault(appContext, pusher, null, changes, creatingDailyLog)
                dailyLogRepository.saveDailyLogWithSource(creatingDailyLog, "home_shortcut", getPageSource())

                return null
            }

            override fun onPostExecute(v: Void?) {
                super.onPostExecute(v)

                // Runs on the main thread after the save, using the application context captured
                // when the task was created.
                LogSaveRelatedWork.afterLogSaved(appContext, null, null, changes, creatingDailyLog)

                // This closes the dialog through the base class, bypassing the dismiss override
                // above and its event.
                super@TemperatureDialogFragment.dismissAllowingStateLoss()
                val today = SimpleDate.now()
                // Passes today and the user's created date so LocalUserPrefs can decide whether to
                // store today under this key.
                localUserPrefs.addDateIfIntervalPassed(
                    "premium_trigger_last_view_bbt_date",
                    today,
                    userPrefs.createdDate
                )
            }
        }

        companion object {

            /**
             * These keys must match the ones read by onCreateDialog, getPageSource,
             * saveTemperature and canSaveLog. currentTemp must be non-null, or the !! throws.
             */
            fun buildArguments(currentTemp: Float?, date: SimpleDate?, canSaveLog: Boolean, pageSource: String?): Bundle {
                val args = Bundle()
                args.putFloat("initTemperature", currentTemp!!)
                args.putBoolean("canSaveLog", canSaveLog)
                args.putParcelable("selectedDate", date)
                args.putString("pageSource", pageSource)
                return args
            }
        }
    }

    companion object {
        fun validateTemperature(context: Context, temperature: Float): Boolean {
            // Zero means cleared and always passes. Any other value passes only from 35 to 39
            // inclusive, so 39 is accepted while 34.9 shows a toast and returns false.
            if (temperature != 0f && (temperature < 35 || temperature > 39)) {
                Toast.makeText(context, R.string.toast_enter_valid_value, Toast.LENGTH_LONG).show()
                return false
            }
            return true
        }
    }
}
