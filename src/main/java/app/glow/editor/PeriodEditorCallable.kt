/*
 * Builds the Observable for one period editor step, with kind choosing the step;
 * PeriodEditorAction of the same kind consumes its value. Kind 0 resets the chart data and emits
 * the logs of the primary user, or of the partner when the current user is not primary, keeping
 * only logs that pass the user-type filter. Any other kind saves the periods selected in the
 * adapter, refreshes and notifies the rest of the app, leaves edit mode and emits whether anything
 * was saved. All of this work runs inside call(), before anything subscribes.
 */
package app.glow.editor

import com.weldetra.android.event.PeriodChangeEvent
import com.weldetra.android.event.UpdateChartRedDotEvent
import com.weldetra.android.job.PushJob
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.editor.PeriodEditorFragment
import rx.Observable
import rx.functions.Func0

class PeriodEditorCallable(val fragment: PeriodEditorFragment, val kind: Int) : Func0<Observable<*>> {
    override fun call(): Observable<*> {
        return when (kind) {
            0 -> {
                with(fragment) {
                    chartDataManager.reset()
                    val pUserPrefs: UserPrefs = if (userPrefs.isPrimary) userPrefs else partnerPrefs
                    // Observable.just wraps a list that has already been read, so the database
                    // query runs when call() runs, not when the Observable is subscribed.
                    Observable.just(
                            dailyLogRepository.dailyLogDao.getUserLogs(pUserPrefs.id.toLong())
                                    .mapNotNull {
                                        DailyLog.CREATOR.filterByUserType(it,
                                                pUserPrefs)
                                    }
                    )
                }
            }
            else -> {
                with(fragment) {
                    // collectSelectedPeriods is read again below; it must return the same entries
                    // both times for the save to match this check.
                    val isModified = adapter.collectSelectedPeriods().isNotEmpty()
                    if (isModified) {
                        val changedList = adapter.collectSelectedPeriods()

                        // a change within four days from the cycle start moves the rating prompt on
                        val recapDate = periodRelatedData?.currentCycle?.getPB()
                        // The window check runs only when the rating_prompt value is exactly 1;
                        // the default 0, or any other value, skips it.
                        if (wholeLifePrefs.getInt("rating_prompt", 0) == 1) {

                            if (recapDate != null) {
                                // Both ends of the window are inclusive: with a cycle start on day
                                // 10, changes dated day 10 through day 14 match, while day 9 and
                                // day 15 do not.
                                val rangeEnd = recapDate.addDays(4)
                                val changeList =
                                        changedList.filter { chgtd ->
                                            !chgtd.date.isBefore(recapDate) && !chgtd.date.isAfter(
                                                    rangeEnd)
                                        }
                                if (changeList.any()) {
                                    wholeLifePrefs.setShowSamsungHealthPromotion(2)
                                }
                            }
                        }

                        // The !! throws if periodV2Dao is null, before any of the refresh, the
                        // events or the flags below take effect.
                        periodV2Dao!!.saveAll(changedList, true)

                        PushJob.schedule()

                        with(periodManager) {
                            setRefreshNeeded(true)
                        }
                        Train.getInstance().post(PeriodChangeEvent())
                        Train.getInstance().post(UpdateChartRedDotEvent(0, true))
                        LocalUserPrefs(activity).setShowForecastCalculating(
                            true
                        )

                        // The review card's update-period condition reads this session flag.
                        ReviewCardTriggerPref.periodUpdated = true
                    }

                    // Edit mode is turned off even when nothing was selected, so leaving the
                    // editor without changes still exits editing.
                    adapter.setEditMode(false)

                    // The flag is true only when periods were saved; the action of kind 1 reads it
                    // as whether to show the chart red dot.
                    Observable.just(isModified)

                }
            }
        }
    }
}
