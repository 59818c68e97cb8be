/*
 * Fills the activity's Samsung period manager with fixed test data on click: four consecutive
 * daily PeriodV2 entries, then a new SProfile stamped with the current time. It then flags the
 * main period manager for refresh.
 */
package com.weldetra.android.ui.debug

import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.profile.samsung.SProfile

class DebugHomeLoadFakeSamsungPeriodClickListener(
        private val activity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
        val manager = activity.samsungPeriodManager
        // Each parse result is forced non-null with !!. A date string that SimpleDate.parse
        // rejects throws NullPointerException before either manager is touched.
        val periods = listOf(
                PeriodV2.from(SimpleDate.parse("2020/01/05")!!, true),
                PeriodV2.from(SimpleDate.parse("2020/01/06")!!, true),
                PeriodV2.from(SimpleDate.parse("2020/01/07")!!, true),
                PeriodV2.from(SimpleDate.parse("2020/01/08")!!, true)
        )
        manager.setPeriods(periods)
        manager.profile = SProfile(
                "",
                "2019/12/01",
                5,
                30,
                System.currentTimeMillis()
        )
        // Marked last, so the refresh sees the periods and profile just set.
        activity.periodManager.setRefreshNeeded(true)
    }
}
