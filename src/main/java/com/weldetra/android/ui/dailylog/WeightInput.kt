/*
 * Displays the day's weight on the daily log page and opens WeightDialogFragment to edit it. The
 * view takes its figure from DailyLogActivity updates, where a pending value in the update map
 * wins over the stored log. It also takes it from the WeightUpdateEvent posted as the dialog's
 * field changes. The dialog hosts a WeightInputContent, and its Clear button posts
 * ClearButtonEvent and saves 0 through SaveTask. SaveTask loads or creates the date's log off the
 * main thread, merges the weight and saves it, then runs the after-save hook and dismisses the
 * dialog on the main thread.
 */
package com.weldetra.android.ui.dailylog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import app.dailylog.DialogShowListener
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import butterknife.ButterKnife
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.event.ClearButtonEvent
import com.weldetra.android.event.LogDialogDismissedEvent
import com.weldetra.android.event.WeightUpdateEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.base.BaseApplication
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.utils.LogSaveRelatedWork
import com.weldetra.android.utils.NumberDisplayUtil
import dagger.android.support.AndroidSupportInjection
import java.util.LinkedHashMap
import javax.inject.Inject

/**
 * Must be inflated in a DailyLogActivity: the constructor casts the context to FragmentActivity,
 * and the click handler casts it to DailyLogActivity.
 */
class WeightInput(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    DailyLogActivity.OnDailyLogDataUpdateListener {
    private val train: Train
    private val prefs: LocalUserPrefs
    val activity: FragmentActivity

    private val sourceMfpView: TextView
    private val weightTextView: TextView

    /**
     * Kept in the stored unit, before any lbs conversion, so it can be handed to the dialog as
     * defaultWeight; 0 means no weight.
     */
    var weight: Float = 0f
        private set

    init {
        train = (context.applicationContext as BaseApplication).train
        LayoutInflater.from(context).inflate(R.layout.daily_log_weight, this, true)
        ButterKnife.inject(this, this)
        prefs = LocalUserPrefs(context)
        activity = context as FragmentActivity

        sourceMfpView = findViewById(R.id.source_mfp)
        weightTextView = findViewById(R.id.weight_text_view)
        // Each tap builds a fresh dialog seeded with the current weight, the activity's date,
        // whether saving is allowed and the page source string, and shows it under the shared
        // dialog tag.
        setOnClickListener { v ->
            val dialog = WeightDialogFragment.newInstance(weight,
                    (activity as DailyLogActivity).simpleDate,
                    (activity as DailyLogActivity).canSaveLog(),
                    v.context.getString(R.string.log_source_daily_log))
            dialog.show(activity.supportFragmentManager,
                    BaseDailyLogDialogFragment.DIALOG_TAG)
        }

        //Show a hidden-eye icon next to the title when a partner is set.
        if (!TextUtils.isEmpty(PartnerPrefs(context).partnerId)) {
            val weightTitle = findViewById<TextView>(R.id.weight_title)
            weightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_log_hidden_eye, 0)
            weightTitle.compoundDrawablePadding = 7 //7px padding between text and icon.
        }
    }

    override fun onDataUpdated(log: DailyLog, updateMap: Map<String, Any>) {
        // A "weight" key in the update map is an unsaved value and takes precedence over
        // log.weight, even when it maps to 0.
        val weight =
            if (updateMap.containsKey("weight"))
                updateMap["weight"] as Float?
            else
                log.weight
        // The MFP label can show only for the stored value: any weight in the update map hides it.
        val isNewMfpData = !updateMap.containsKey("weight") && log.isWeightFromMFP
        showWeight(weight!!, isNewMfpData)
    }

    /**
     * Values of 0 or below clear the text and reset weight to 0. When prefs.isImperialUnit is
     * true, the figure is shown as is with the kg label. Otherwise it is divided by 0.453592 and
     * labelled lbs, so 60 becomes about 132.28.
     */
    private fun showWeight(weight: Float, isNewMfpData: Boolean) {
        if (weight > 0) {
            val formattedWeight: String = if (prefs.isImperialUnit) {
                NumberDisplayUtil.format(weight.toDouble()) + " " + activity.getString(R.string.unit_kg)
            } else {
                val converted = weight / 0.453592f
                NumberDisplayUtil.format(converted.toDouble()) + " " + activity.getString(R.string.unit_lbs)
            }
            weightTextView.text = formattedWeight
            this.weight = weight

            this.sourceMfpView.visibility = if (isNewMfpData) VISIBLE else GONE
        } else {
            weightTextView.text = ""
            this.weight = 0f
            this.sourceMfpView.visibility = GONE

        }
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
     * Mirrors live edits from the dialog's field, which posts on every change, so these updates
     * never show the MFP label.
     */
    fun onEvent(ev: WeightUpdateEvent) {
        val w = ev.value as Float
        showWeight(w, false)
    }

    /**
     * The injected fields are set only from onAttach onward, and onCreateDialog reads its seed
     * values from the arguments set by newInstance.
     */
    class WeightDialogFragment : BaseDailyLogDialogFragment() {
        @Inject
        lateinit var dailyLogRepository: DailyLogRepository

        @Inject
        lateinit var pusher: Pusher

        @Inject
        lateinit var train: Train
        lateinit var root: WeightInputContent

        override fun onAttach(context: Context) {
            // Injection runs before super.onAttach, so the lateinit fields are filled before any
            // base lifecycle code runs.
            AndroidSupportInjection.inject(this)
            super.onAttach(context)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val activity = requireActivity()
            val prefs = LocalUserPrefs(activity)
            // This local train shadows the injected field, so the Clear button posts through
            // Train.get(activity).
            val train = Train.get(activity)
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.daily_log_weight)
            root = WeightInputContent(context!!, null)
            root.weight = arguments!!.getFloat("defaultWeight",
                    0f)
            builder.setView(root)
            builder.setPositiveButton(R.string.done, null)
            builder.setNegativeButton(R.string.clear,
                    { _, _ ->
                        train.post(ClearButtonEvent())
                        // Clearing saves 0 at once, a value validateWeight also accepts.
                        saveWeight(0f)
                    })

            val dialog = builder.create()
            // The listener is set after show so an invalid weight leaves the dialog open; Done
            // saves here from a shortcut, or hands the value back to the log page.
            dialog.setOnShowListener(DialogShowListener(dialog, this, 2))

            return dialog
        }

        /**
         * Requires a selectedDate argument, since a missing one fails the !! before the task
         * starts. The save then runs asynchronously, so this returns before it is stored.
         */
        fun saveWeight(weight: Float) {
            val selectedDate = if (arguments == null)
                null
            else
                arguments!!.getParcelable<SimpleDate>("selectedDate")

            SaveTask(selectedDate!!, weight).execute()
        }

        override fun getLogType(): String {
            return LogConstants.Log.WEIGHT.logType
        }

        override fun getPageSource(): String {
            return arguments!!.getString("pageSource", "")
        }

        val canSaveLog: Boolean
            get() = arguments != null && arguments!!.getBoolean("canSaveLog",
                false)

        /**
         * Every dismiss through this override allows state loss and posts LogDialogDismissedEvent.
         */
        override fun dismiss() {
            super.dismissAllowingStateLoss()
            train.post(LogDialogDismissedEvent())
        }

        /** A plain dismiss is allowed only while attached and before the state is saved. */
        private val canDismiss: Boolean
            get() = isAdded && !isStateSaved

        /**
         * Calls the base dismiss and bypasses the override above. A dismissal after saving
         * therefore posts no LogDialogDismissedEvent, and it is skipped entirely once the state is
         * saved or the fragment is no longer added.
         */
        private fun dismissIfAllowed() {
            if (canDismiss) {
                super.dismiss()
            }
        }

        /**
         * The inner class holds the fragment; it uses the application context taken when the task
         * is created, so a fragment detached by the time it finishes does not make it throw.
         */
        @SuppressLint("StaticFieldLeak")
        internal inner class SaveTask internal constructor(private val date: SimpleDate,
                                                           private val weight: Float) : AsyncTask<Void, Void, Void>() {
            /**
             * An insertion-ordered map of the fields this save changes. The same map is merged
             * into the log and passed to both the before-save and after-save hooks.
             */
            private val changes = LinkedHashMap<String, Any>()
            /**
             * requireContext runs when the task is constructed, so saveWeight must be called while
             * the fragment is attached.
             */
            private val appContext: Context = requireContext().applicationContext
            /**
             * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards, so
             * it is initialised by then.
             */
            private lateinit var creatingDailyLog: DailyLog

            override fun doInBackground(vararg params: Void): Void? {
                // Loads the log for the date or starts a new one, so a day with no entry yet can
                // still be saved.
                creatingDailyLog = dailyLogRepository.getOrCreateLog(date)
                changes.put("weight", weight)
                creatingDailyLog.merge(changes)
                LogSaveRelatedWork.prepareLogSaveDefault(appContext,
                        pusher,
                        null,
                        changes,
                        creatingDailyLog)
                // Saved with the fixed source "home_shortcut" and the page source from the
                // arguments, which is empty if none was given.
                dailyLogRepository.saveDailyLogWithSource(creatingDailyLog, "home_shortcut", getPageSource())
                return null
            }

            public override fun onPostExecute(result: Void?) {
                super.onPostExecute(result)
                // Runs on the main thread after the background save has returned.
                LogSaveRelatedWork.afterLogSaved(appContext,
                        null,
                        null,
                        changes,
                        creatingDailyLog)
                dismissIfAllowed()
            }
        }

        companion object {
            /**
             * date may be null here, but saveWeight needs it. These keys must match the ones the
             * fragment reads back.
             */
            fun newInstance(defaultWeight: Float, date: SimpleDate?,
                            canSaveLog: Boolean, source: String): WeightDialogFragment {
                val fragment = WeightDialogFragment()
                val args = Bundle()
                args.putFloat("defaultWeight", defaultWeight)
                args.putBoolean("canSaveLog", canSaveLog)
                args.putParcelable("selectedDate", date)
                args.putString("pageSource", source)
                fragment.arguments = args
                return fragment
            }
        }
    }

    companion object {

        /**
         * Takes the weight in the stored kg unit. 0 passes as no entry, and so does anything from
         * 20 to 250 inclusive. Anything else, such as 15, 260 or a negative, shows a toast and
         * returns false.
         */
        fun validateWeight(context: Context, weight: Float): Boolean {
            return if (weight == 0f) {
                //No entry is fine (will be treated as 0)
                true
            } else if (weight < 20 || weight > 250) {
                //Only support 20kg (~44lbs) to 250kg (~551 lbs)
                Toast.makeText(context, R.string.toast_enter_valid_value,
                    Toast.LENGTH_LONG).show()
                false
            } else {
                true
            }
        }
    }
}
