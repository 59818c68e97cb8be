/*
 * Handles the buttons of the sleep and weight dialogs on the daily log. The integer kind picks the
 * action: saving sleep, clearing sleep, or clearing weight. target and owner hold the dialog view
 * and fragment, or the fragment and activity, and are cast to match kind. In each action, a
 * fragment that can save a log stores the value itself. Otherwise the listener posts an update
 * event on the Train for the log page to handle, then records analytics.
 */
package app.dailylog

import android.app.Activity
import android.content.DialogInterface
import com.weldetra.android.data.LogConstants
import com.weldetra.android.event.SleepUpdateEvent
import com.weldetra.android.event.WeightUpdateEvent
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.dailylog.SleepInput
import com.weldetra.android.ui.dailylog.SleepInputContent
import com.weldetra.android.ui.dailylog.WeightInput
import com.weldetra.log.Blaster

/**
 * kinds 0 and 1 need a SleepInputContent target and a SleepDialogFragment owner; any other kind
 * needs a WeightDialogFragment target and an Activity owner, or the casts throw
 * ClassCastException.
 */
class SleepWeightDialogClickListener(val target: Any, val owner: Any, val train: Train, val kind: Int) : DialogInterface.OnClickListener {

    /**
     * Builds the unselect-sleep listener (kind 1); the dialog view becomes target and the fragment
     * becomes owner.
     */
    constructor(fragment: SleepInput.SleepDialogFragment, train: Train, dialogView: SleepInputContent)
            : this(dialogView, fragment, train, 1)

    /**
     * The which argument is not read, so every button this listener is attached to acts the same.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> { // save sleep
                val dialogView = target as SleepInputContent
                val fragment = owner as SleepInput.SleepDialogFragment
                val timeSeconds = dialogView.timeSeconds
                // The saving path logs the SHORTCUT source plus a shortcut-save event; the event
                // path logs LOG_PAGE instead.
                if (fragment.canSaveLog()) {
                    fragment.saveSleep(timeSeconds)
                    UserPrefs.getInstance(fragment.context!!)
                    LogConstants.logInput(LogConstants.Source.SHORTCUT
                                        , LogConstants.Log.SLEEP
                                        , "Sleep duration", timeSeconds.toString())
                    Blaster.logEvent("button_click_home_shortcut_daily_log_save"
                            , null)
                } else {
                    train.post(SleepUpdateEvent(timeSeconds))
                    LogConstants.logInput(LogConstants.Source.LOG_PAGE
                                        , LogConstants.Log.SLEEP
                                        , "Sleep duration", timeSeconds.toString())
                }
            }
            1 -> { // unselect sleep
                val dialogView = target as SleepInputContent
                val fragment = owner as SleepInput.SleepDialogFragment
                if (fragment.canSaveLog()) {
                    // Clearing sleep is expressed as a duration of 0 seconds.
                    fragment.saveSleep(0)
                } else {
                    train.post(SleepUpdateEvent(0))
                    // The analytics duration is the dialog's current time, not the 0 that was
                    // posted.
                    val timeSeconds = dialogView.timeSeconds
                    val map = HashMap<String, String>()
                    map["duration"] = timeSeconds.toString()
                    map["click_type"] = "unselect"
                    map["daily_time"] = DailyLogActivity.getDailyTime(fragment.context!!).toString()
                    Blaster.logEvent("button_click_dailylog_sleep", map)
                }
            }
            else -> { // unselect weight
                val fragment = target as WeightInput.WeightDialogFragment
                val activity = owner as Activity
                // Clearing weight follows the same split, with 0.0f as the cleared value.
                if (fragment.canSaveLog) {
                    fragment.saveWeight(0.0f)
                } else {
                    val map = hashMapOf("click_type" to "none click type")
                    map["daily_time"] = DailyLogActivity.getDailyTime(activity).toString()
                    Blaster.logEvent("button_click_dailylog_weight", map)
                    train.post(WeightUpdateEvent(0.0f))
                }
            }
        }
    }
}
