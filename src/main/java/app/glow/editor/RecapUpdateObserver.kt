/*
 * Feeds observed values into two log recap fragments and into the period tracker's tab list, with
 * kind choosing the target. Kinds 0 and 1 pass a date and its item list to the user's or the
 * partner's fragment. Any other kind rebuilds the tabs from new period data. The calendar tab is
 * always present, and the chart tab is added only when at least one cycle summary can be built
 * from the data.
 */
package app.glow.editor

import androidx.lifecycle.Observer
import com.weldetra.android.R
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.editor.GlowChartFragment
import com.weldetra.android.ui.editor.MyLogRecapFragment
import com.weldetra.android.ui.editor.PartnerLogRecapFragment
import com.weldetra.android.ui.editor.PeriodEditorFragment
import com.weldetra.android.ui.editor.PeriodTrackerViewModel
import com.weldetra.android.ui.widget.TabViewPagerActivity
import kotlin.Pair
import timber.log.Timber

class RecapUpdateObserver(val target: Any, val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as MyLogRecapFragment
                with(t as Pair<SimpleDate, List<Nothing>>) {
                    Timber.d("my summary items update: $first")
                    fragment.fillData(first, second, false, false)
                }
            }
            1 -> {
                val fragment = target as PartnerLogRecapFragment
                with(t as Pair<SimpleDate, List<Nothing>>) {
                    fragment.fillData(first, second, false, false)
                }
            }
            else -> {
                with(target as PeriodTrackerViewModel) {
                    val data = t as PeriodManager.PeriodRelatedData
                    // Only whether any summary is built matters here; an empty result leaves the
                    // chart tab out.
                    val isCycleComplete = CycleSummary.buildSummaries(pregnantStatusManager,
                        data,
                        smtUserState.appPurpose == 0 || smtUserState.appPurpose == 4,
                        smtUserState.isDataProtectionON)
                        .isNotEmpty()
                    val newPagers = mutableListOf<TabViewPagerActivity.PagerItem>()
                    // A primary user gets the plain calendar title; otherwise the partner's first
                    // name is put into the formatted title.
                    val calendarTitle = if (UserPrefs.getInstance(app).isPrimary) {
                        app.getString(R.string.period_tracker_calendar)
                    } else {
                        app.getString(R.string.first_name_calendar, PartnerPrefs(app).firstName)
                    }
                    newPagers.add(TabViewPagerActivity.PagerItem(0,
                        calendarTitle,
                        PeriodEditorFragment::class.java))
                    // The tab ids are fixed, calendar 0 and chart 1, and the chart tab is only
                    // ever added after the calendar tab.
                    if (isCycleComplete) {
                        newPagers.add(TabViewPagerActivity.PagerItem(1,
                            app.getString(R.string.period_traker_chart),
                            GlowChartFragment::class.java))
                    }
                    // The lists are compared element by element using PagerItem's equals, and the
                    // live data is set only when they differ, so equal tabs do not notify its
                    // observers again.
                    if (newPagers != pagerItemsLiveData.value) {
                        Timber.d("init pages")
                        // setValue must run on the main thread; this branch relies on LiveData
                        // delivering onChanged there.
                        pagerItemsLiveData.setValue(newPagers)
                    }
                }
            }
        }
    }
}
