/*
 * Handles clicks on the daily log's input fields and on their dialogs' buttons, with obj cast to
 * the type that kind requires. Kinds 1, 2 and 4 open the sleep, temperature and weight dialogs.
 * Kind 0 saves the daily log dialog's changes through an Rx chain. Kind 3 and any kind from 5 on
 * validate the entered temperature or weight. They then either save it directly or dismiss the
 * dialog and post an update event. DialogShowListener attaches kinds 0, 3 and 5 to the positive
 * buttons.
 */
package app.dailylog

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.click.ResultDispatcher
import app.rx.util.SharedFunctions
import com.weldetra.android.data.LogConstants
import com.weldetra.android.event.TemperatureUpdateEvent
import com.weldetra.android.event.WeightUpdateEvent
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.BaseApplication
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.ui.LoadingBlockFragment
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment
import com.weldetra.android.ui.dailylog.SleepInput
import com.weldetra.android.ui.dailylog.TemperatureInput
import com.weldetra.android.ui.dailylog.WeightInput
import com.weldetra.android.utils.LogSaveRelatedWork
import com.weldetra.android.utils.ViewUtil
import com.weldetra.log.Blaster
import rx.Observable

/**
 * A [View.OnClickListener] for the buttons of the daily log inputs and dialogs;
 * [kind] selects the target.
 */
class DialogButtonClickListener(
    private val obj: Any?,
    private val kind: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        val dialogFragment = obj as DailyLogDialogFragment
        Blaster.logEvent("button_click_home_shortcut_daily_log_save", null)
        // Returns before touching the repository if the fragment is no longer attached to an
        // activity.
        if (dialogFragment.activity == null) return
        dialogFragment.dailyLog = dialogFragment.dailyLogRepository
            .getOrCreateLog(dialogFragment.date)
        val quickCustomization = LogSaveRelatedWork.prepareLogSaveDefault(
                dialogFragment.requireContext(), dialogFragment.pusher, dialogFragment.logStatusManager,
                dialogFragment.changedValues, dialogFragment.dailyLog)
        // When prepareLogSaveDefault returns false, nothing is merged, no loading screen is shown
        // and the log is not saved.
        if (quickCustomization) {
          dialogFragment.dailyLog.merge(dialogFragment.changedValues)
          val loadingFragment = LoadingBlockFragment()
          // The loading screen cannot be dismissed by the user while the save runs.
          loadingFragment.isCancelable = false
          loadingFragment.show(dialogFragment.childFragmentManager, "LoadingBlockFragment")
          // defer runs SaveLogTask only on subscription. The chain then goes through the
          // main-thread transformer and stops when the fragment reaches STOP. After that, no
          // result reaches the ResultDispatcher that holds the loading fragment.
          val observable = Observable.defer(SaveLogTask(dialogFragment))
          val mapped = SharedFunctions.mainThreadTransformer.call(observable) as Observable<*>
          val untilStop = dialogFragment.bindUntilEvent<Any?>(FragmentLifeCycleEvent.STOP)
          (untilStop.call(mapped as Observable<Any?>) as Observable<*>)
              .subscribe(ResultDispatcher(dialogFragment, loadingFragment, 8)::onResult)
        }
      }
      1 -> {
        val sleepInput = obj as SleepInput
        val activity = ViewUtil.findActivity(sleepInput.context)
        if (activity is BaseActivity) {
          val baseActivity = activity as BaseActivity
          // The sleep dialog is shown only while the activity is resumed; otherwise the click does
          // nothing.
          if (baseActivity.resumed) {
            SleepInput.SleepDialogFragment.newInstance(sleepInput.sleepSeconds, null, false, "log_page")
                .show(baseActivity.supportFragmentManager, "SleepDialogFragment")
          }
        }
      }
      2 -> {
        val temperatureInput = obj as TemperatureInput
        val context = temperatureInput.context
        if (context is Activity) {
          val fragment = TemperatureInput.TemperatureDialogFragment()
          val activity = context as FragmentActivity
          fragment.arguments = TemperatureInput.TemperatureDialogFragment.buildArguments(
              temperatureInput.temperature, null, false, "log_page")
          fragment.show(activity.supportFragmentManager, "TemperatureDialogFragment")
        }
      }
      3 -> {
        val dialogFragment = obj as TemperatureInput.TemperatureDialogFragment
        val activity = dialogFragment.activity
        if (activity == null) return
        val temperature = dialogFragment.root.temperature
        // An invalid temperature leaves the dialog open and saves nothing.
        if (TemperatureInput.validateTemperature(dialogFragment.context!!, temperature)) {
          // Default source
          var logSource = LogConstants.Source.LOG_PAGE
          // With canSaveLog, the temperature is saved here and tracked as SHORTCUT. Otherwise the
          // dialog closes and a TemperatureUpdateEvent carries the value, tracked as LOG_PAGE.
          if (dialogFragment.canSaveLog()) {
            // Shortcut source
            logSource = LogConstants.Source.SHORTCUT
            dialogFragment.saveTemperature(temperature)
            UserPrefs.notifyLogSaved(activity)
            LogConstants.trackLog(logSource, LogConstants.Log.BBT, "Basal body temperature (BBT)",
                temperature.toString())
            Blaster.logEvent("button_click_home_shortcut_daily_log_save", null)
          } else {
            dialogFragment.dismiss()
            dialogFragment.train.post(TemperatureUpdateEvent(temperature))
            LogConstants.trackLog(logSource, LogConstants.Log.BBT, "Basal body temperature (BBT)",
                temperature.toString())
          }
        }
      }
      4 -> {
        val weightInput = obj as WeightInput
        WeightInput.WeightDialogFragment.newInstance(weightInput.weight, null, false, "log_page")
            .show(weightInput.activity.supportFragmentManager, "WeightDialogFragment")
      }
      else -> {
        val dialogFragment = obj as WeightInput.WeightDialogFragment
        val activity = dialogFragment.activity
        if (activity == null) return
        // This branch takes the event bus from the application, while the temperature branch uses
        // the dialog fragment's own train.
        val train = (activity.applicationContext as BaseApplication).train
        val weight = dialogFragment.root.weight
        if (WeightInput.validateWeight(dialogFragment.context!!, weight)) {
          // Default source to be Log Page
          var logSource = LogConstants.Source.LOG_PAGE
          // Same split as for temperature: a direct save tracked as SHORTCUT, or dismissal plus a
          // WeightUpdateEvent tracked as LOG_PAGE.
          if (dialogFragment.canSaveLog) {
            dialogFragment.saveWeight(weight)
            UserPrefs.notifyLogSaved(activity)
            logSource = LogConstants.Source.SHORTCUT
            LogConstants.trackLog(logSource, LogConstants.Log.WEIGHT, "Weight", weight.toString())
            Blaster.logEvent("button_click_home_shortcut_daily_log_save", null)
          } else {
            dialogFragment.dismiss()
            train.post(WeightUpdateEvent(weight))
            LogConstants.trackLog(logSource, LogConstants.Log.WEIGHT, "Weight", weight.toString())
          }
        }
      }
    }
  }
}
