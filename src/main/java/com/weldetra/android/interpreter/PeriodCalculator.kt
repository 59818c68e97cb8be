/*
 * Merges period records by running JavaScript. The asset template predictor/merge_period.js gets
 * the periods JSON substituted in with String.format, and buildScript joins it with the predict
 * rules from SyncFileManager before JSInterpreter evaluates the result. calPeriods sorts the
 * records by date, turns them into Data entries, serializes them with Gson and parses the
 * evaluated result back into a list of Period.
 */
package com.weldetra.android.interpreter

import util.StringUtils
import android.content.Context
import android.text.TextUtils
import com.weldetra.android.prime.utils.IOUtils
import com.weldetra.android.roomdb.entity.Period
import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.sync.SyncFileManager
import com.weldetra.android.prime.data.UnStripable
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.Locale

class PeriodCalculator(context: Context,
                       val syncFileManager: SyncFileManager,
                       periodsJson: String) : JSInterpreter() {

    var code: String

    init {
        val assetManager = context.assets
        // If the asset cannot be read or formatted, code becomes empty instead of failing
        // construction.
        code = try {
            val stream = assetManager.open("predictor/merge_period.js")
            String.format(Locale.US, IOUtils.readStreamToString(stream), periodsJson)
        } catch (throwable: Throwable) {
            ""
        }
    }

    override fun buildScript(): String {
        val predictCode = syncFileManager.loadPredictRules()
        // Missing rules throw NoCodeException instead of evaluating the merge code on its own.
        if (TextUtils.isEmpty(predictCode)) {
            throw NoCodeException()
        }
        return StringUtils.formatScript(predictCode, code)
    }

    class Data(val date: String, val status: Int) : UnStripable()
    companion object {

        fun calPeriods(context: Context, syncFileManager: SyncFileManager,
                       periods: List<PeriodV2>): List<Period> {
            val sortedPeriods = periods.sortedBy { it.date }
                    .map { Data(it.date.toStringByFormat("yyyy/MM/dd"), it.status) }
            val periodsStr = GsonBuilder().create().toJson(sortedPeriods)
            val results = PeriodCalculator(context, syncFileManager,
                    periodsStr).evaluate()
            return GsonBuilder().create().fromJson(results,
                    object : TypeToken<ArrayList<Period>>() {

                    }.type)
        }
    }
}
