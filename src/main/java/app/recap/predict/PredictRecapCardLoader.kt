/*
 * Builds the data for one predict-recap card, chosen by kind, and returns it wrapped in a
 * single-value observable. Kind 0 turns the prediction status from PredictionStatusHelper into a
 * today card. Along the way it records in local prefs whether the calendar-entry reminder should
 * show, then picks a reason text, a special status and labels. Any other kind builds a chart of
 * pregnancy chance for today and the next six days from periodData's fertility values. On the kind
 * 0 path call() writes prefs, so each call can change the reminder state.
 */
package app.recap.predict

import android.content.Context

import com.weldetra.android.R
import com.weldetra.android.auto.pref.BasePrefs
import com.weldetra.android.data.JSPeriodCycle
import com.weldetra.android.model.ForecastManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.PredictionStatusHelper
import com.weldetra.android.ui.home.recap.PredictRecapViewModel
import com.weldetra.android.ui.home.recap.PregnancyChanceChart

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import rx.functions.Func0
import rx.internal.util.ScalarSynchronousObservable

/**
 * Creates card data for predict recap fragment
 */
class PredictRecapCardLoader(
    val model: PredictRecapViewModel,
    val periodData: PeriodManager.PeriodRelatedData,
    val kind: Int
) : Func0<Any> {
  override fun call(): Any {
    when (kind) {
      0 -> {
        val context: Context = model.app
        val info = PredictionStatusHelper.buildStatusInfo(context,
            model.today,
            model.userPrefs,
            model.pregnantStatusManager,
            periodData
        )
        val predictionOn = model.userPrefs.isPredictionOn

        // Check if user can be prompted to enter data into calendar again
        val prefs = model.localUserPrefs
        val now = SimpleDate.now()
        val lastSeenDate = SimpleDate.parse(prefs.getString2("check_show_calendar_entry_reminder_date", ""))
        // The reminder is due when the stored date does not parse (null) or when at least 10 days
        // have passed since it. For example, a date 12 days back gives true and one 9 days back
        // gives false.
        val showReminder = lastSeenDate?.let { now.daysSince(it) >= 10 } ?: true
        // Storing today's date here restarts the 10-day wait. Every other case clears the show
        // flag, so the flag is true only for a late status once the wait has elapsed.
        if (showReminder && info.status == PredictionStatusHelper.PredictionStatus.STATE_LATE) {
          prefs.putString(
              "check_show_calendar_entry_reminder_date",
              SimpleDate.now().toString()
          )
          prefs.setShowCalendarEntryReminder(true)
        } else {
          prefs.setShowCalendarEntryReminder(false)
        }

        val status = info.status
        // The first matching branch wins, so a late user with prediction off gets the late reason.
        // A null result means no reason text.
        val reason: String? = when {
          status == PredictionStatusHelper.PredictionStatus.STATE_SINGLE_MALE ->
            context.getString(R.string.no_prediction_single_male_user_reason)
          status == PredictionStatusHelper.PredictionStatus.STATE_PREGNANT ->
            context.getString(R.string.no_prediction_pregnancy_reason)
          status == PredictionStatusHelper.PredictionStatus.STATE_NO_PERIOD ->
            context.getString(R.string.no_prediction_no_period_reason)
          status == PredictionStatusHelper.PredictionStatus.STATE_LATE ->
            context.getString(R.string.no_prediction_late_reason)
          model.isSpecialStatus -> context.getString(R.string.no_prediction_in_pill_reason)
          !predictionOn -> context.getString(R.string.no_prediction_to_turn_on_prediction)
          else -> null
        }

        // Order matters here too: a pregnant status overrides the male-partner case, and
        // prediction off maps to a status only outside partner mode.
        val specialStatus: ForecastManager.ForecastSpecialStatus? = when {
          info.status == PredictionStatusHelper.PredictionStatus.STATE_PREGNANT ->
            ForecastManager.ForecastSpecialStatus.STATE_PREGNANT
          model.userPrefs.isMale && !model.userPrefs.isSingle() ->
            ForecastManager.ForecastSpecialStatus.STATE_MALE_PARTNER
          !predictionOn && !model.userPrefs.isPartnerMode() ->
            ForecastManager.ForecastSpecialStatus.STATE_PREDICTION_OFF
          else -> null
        }

        val chanceTexts = info.circleTexts
        // The chance text is taken only when circleTexts holds at least two entries; otherwise no
        // chance label is added.
        val chance: String? = if (chanceTexts.size > 1) chanceTexts[0] else null

        val labels = HashMap<String, String>()
        // Labels are filled only while prediction is on, so with prediction off the map stays
        // empty.
        if (predictionOn) {
          if (chance != null) {
            labels[context.getString(R.string.chance_of_pregnancy_label)] = chance
          }
          val nextPeriod = periodData.getNextDate(model.today)
          if (nextPeriod != null) {
            // The day count also picks the plural form. For example, a next period 3 days after
            // today gives the days_item quantity string for 3.
            val days = nextPeriod.daysSince(model.today)
            labels[context.getString(R.string.next_period_in_label)] =
                context.resources.getQuantityString(R.plurals.days_item, days, days)
          }
        }

        return ScalarSynchronousObservable.create(PredictRecapViewModel.TodayChanceCardInfo(
            info.circleTexts,
            info.primaryText,
            info.secondaryText,
            info.circleColor,
            info.circleIcon,
            reason,
            labels,
            specialStatus
        ))
      }

      else -> {
        val context: Context = model.app
        val fertilityList = ArrayList<Float>()
        val dateList = ArrayList<String>()
        val fertileList = ArrayList<String>()
        val chanceList = ArrayList<String>()

        // Each iteration adds exactly one entry to all four lists or skips them all. The lists
        // therefore stay the same length and index-aligned, with at most 7 entries.
        for (i in 0..6) {
          val date = model.today.plusDays(i)
          // Dates without a fertility cache entry are left out entirely, so the chart can have
          // fewer than seven points.
          if (periodData.fertilityCache[date] == null) {
            continue
          }

          val value = periodData.getFertilityValue(date)
          fertilityList.add(value)
          // Today's point gets the upper-cased today string; later dates use the "MMM dd" format.
          dateList.add(if (i == 0) context.getString(R.string.today).uppercase(Locale.getDefault())
          else date.format("MMM dd"))

          val cycle: JSPeriodCycle? = periodData.getCycleForDate(date)
          if (cycle != null) {
            // The date's offset from the cycle's OV date is passed to fertileLabel; when the date
            // has no cycle, -1 is passed instead.
            val daysSinceOv = cycle.getOV().daysSince(date)
            fertileList.add(PredictionStatusHelper.fertileLabel(context,
                periodData.isFertileDate(date,
                    model.hasPartnerLink
                ),
                daysSinceOv
            ))
          } else {
            fertileList.add(PredictionStatusHelper.fertileLabel(context,
                periodData.isFertileDate(date,
                    model.hasPartnerLink
                ),
                -1
            ))
          }

          chanceList.add(PredictionStatusHelper.formatPercent(value))
        }

        // Fertile labels longer than five characters are cut to their first three. A
        // seven-character label keeps three characters, while a five-character label stays whole.
        return ScalarSynchronousObservable.create(PregnancyChanceChart.ChanceCardData(
            fertilityList,
            dateList,
            fertileList.map { if (it.length > 5) it.take(3) else it },
            chanceList
        ))
      }
    }
  }
}
