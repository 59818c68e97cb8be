/*
 * View model behind the cycle stage report. It holds what CycleStageDataLoader reads: the
 * preferences of the primary user and the partner, the daily log repository, a shared Gson and the
 * latestCycle LiveData that the loader posts to. loadData turns each PeriodManager.periodData
 * update into report JSON through the loader.
 */
package com.weldetra.android.ui.report

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.weldetra.android.data.JSPeriodCycle
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.trion.data.SimpleDate
import com.google.gson.JsonObject
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy

class CycleStageReportViewModel(
    app: Application,
    val periodManager: PeriodManager,
    val dailyLogRepository: DailyLogRepository
) : AndroidViewModel(app) {

    val app = app
    val userPrefs = UserPrefs.getInstance(app)
    val partnerPrefs = PartnerPrefs(app)
    /**
     * Lazy, so the first use builds it, usually on the loader's background thread; longs are
     * written as strings, output is indented and HTML characters stay unescaped.
     */
    val gson by lazy {
        GsonBuilder()
            .setLongSerializationPolicy(LongSerializationPolicy.STRING)
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create()
    }
    val latestCycle = MutableLiveData<JSPeriodCycle?>()
    /**
     * Same object as latestCycle, so a post to either is seen through both.
     */
    val latestCycleLiveData: MutableLiveData<JSPeriodCycle?> = latestCycle

    /**
     * The report's JSON for the cycle beginning on [date] (the sample report when [isSample]),
     * built anew from each period data update.
     */
    fun loadData(date: SimpleDate?, isSample: Boolean): LiveData<JsonObject?> {
        val loader = CycleStageDataLoader(this, date, isSample)
        // switchMap drops the previous inner LiveData on each update, so a slower earlier build
        // posting later no longer reaches observers.
        return PeriodManager.periodData.switchMap { loader.apply(it) }
    }
}
