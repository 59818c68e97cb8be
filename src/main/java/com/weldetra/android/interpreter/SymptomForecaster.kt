/*
 * Produces a symptom forecast by running rules JavaScript over a year of symptom logs and the
 * given cycles. calculateForecast builds two one-line JSON array literals, stores them with a call
 * to forecast in code, and evaluates. The rules come from synced content, then bundled assets;
 * when both are empty, it marks the attribute for a server refresh and throws NoCodeException.
 */
package com.weldetra.android.interpreter

import util.StringUtils
import android.content.Context
import android.content.res.AssetManager
import android.text.TextUtils
import com.weldetra.android.data.JSPeriodCycle
import com.weldetra.android.event.ServerDataChangeEvent
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.sync.SyncFileManager
import com.weldetra.android.sync.SyncableAttributes
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import org.json.JSONArray
import org.json.JSONObject

class SymptomForecaster(context: Context, val syncFileManager: SyncFileManager) : JSInterpreter() {
    /**
     * Set by calculateForecast before evaluate; buildScript appends it after the rules.
     */
    var code: String = ""
    val context: AssetManager = context.getAssets()
    override fun buildScript(): String {
        var predictCode = syncFileManager.readContent("symptom_forecast")
        // Falls back to the bundled asset only when synced content is null, not when it is empty.
        if (predictCode == null) {
            predictCode = syncFileManager.readAsset("symptom_forecast")
        }
        if (TextUtils.isEmpty(predictCode)) {
            // trigger server update if no local rules available
            SyncableAttributes(syncFileManager.context).putAttribute("symptom_forecast", "")
            Train.instance.post(ServerDataChangeEvent())
        }
        // Posting the refresh does not help this call, which still throws.
        if (TextUtils.isEmpty(predictCode)) {
            throw NoCodeException()
        }
        return StringUtils.formatScript(predictCode!!, code)
    }

    companion object {

        @JvmStatic
        fun calculateForecast(context: Context, syncFileManager: SyncFileManager,
                              dailyLogRepository: DailyLogRepository,
                              cycles: Array<JSPeriodCycle>): String {
            val userId = UserPrefs.getInstance(context).id.toLong()
            val today = SimpleDate.now()
            val dailyLogs = dailyLogRepository.dailyLogDao.getDailyLogs(userId)
                    .filter {
                        // Keeps logs from the last 360 days that have at least one symptom above
                        // zero; for example, a log 361 days old, or one with all four symptoms at
                        // 0, is dropped.
                        it.date.daysSinceReference() >= today.daysSinceReference() - 360
                                && (it.physicalSymptom1 > 0 || it.physicalSymptom2 > 0
                                || it.emotionalSymptom1 > 0 || it.emotionalSymptom2 > 0)
                    }
            // Pretty-prints with indent 2, then folds newlines and runs of spaces into single
            // spaces, so the array fits on one line of the script.
            val rawDailyData = JSONArray().let { array ->
                dailyLogs.map { array.put(it.convertSelfToSymptomForecastInput()) }
                        .let {
                            array.toString(2)
                                    .replace("\n", " ")
                                    .replace(Regex(" +"), " ")
                                    .replace("\n", " ")
                        }
            }
            // Each cycle becomes an object with keys pb, pe, fb, fe, ov and cl, taken from the
            // matching getters, in the same one-line form.
            val rawCycles = JSONArray().let { array ->
                cycles.map {
                    array.put(JSONObject().apply {
                        put("pb", it.getPb())
                        put("pe", it.getPe())
                        put("fb", it.getFb())
                        put("fe", it.getFe())
                        put("ov", it.getOv())
                        put("cl", it.cl)
                    })
                }.let {
                    array.toString(2)
                            .replace("\n", " ")
                            .replace(Regex(" +"), " ")
                }
            }

            return SymptomForecaster(context, syncFileManager).apply {
                // The JSON arrays are inlined as JS literals; the last expression, JSON.stringify
                // of the result, is what evaluate returns.
                code = StringUtils.joinParts(
                        "const rawDailyData = ", rawDailyData,
                        ";\nconst rawCycles = ", rawCycles,
                        ";\nvar forecateResultForClient = forecast(rawDailyData, rawCycles);JSON.stringify(forecateResultForClient);")
            }.evaluate()
        }
    }
}
