/*
 * Turns a forecast JSON body into four ForecastData lists, each paired with a from-crowd flag, and
 * publishes them together as one ForecastResult through the forecastResult LiveData. setResult
 * decodes every list with a new Gson instance and a TypeToken, then posts the result, so observers
 * get it on the main thread even when parsing runs elsewhere.
 */
package com.weldetra.android.model

import androidx.lifecycle.MutableLiveData
import com.weldetra.android.prime.data.UnStripable
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import timber.log.Timber

/**
 * Keeps the latest forecast result in memory.
 */

object ForecastManager {


    enum class Level(var label: String) {
        LOW("LOW"), MED("MED"), HIGH("HIGH")
    }

    /**
     * Holds only the latest result; several posts before the main thread runs deliver only the
     * last one.
     */
    val forecastResult = MutableLiveData<ForecastResult>()

    /**
     * With every parameter defaulted, Gson fills a missing JSON field with these values, e.g. an
     * absent level reads as 0.
     */
    class ForecastData(
        val date: String = "",
        val id: Int = 0,
        val possibility: Double = 0.0,
        val crowd: Double = 0.0,
        val level: Int = 0
    ) : UnStripable()

    class ForecastResult(
        val todayTops: MutableList<ForecastData>,
        val todayTopsFromCrowd: Boolean,
        val next7Days: MutableList<ForecastData>,
        val next7DaysFromCrowd: Boolean,
        val upcomingRadar: MutableList<ForecastData>,
        val upcomingRadarFromCrowd: Boolean,
        val possibilityAlongCycles: List<List<ForecastData>>,
        val possibilityAlongCyclesFromCrowd: Boolean
    )

    // Parses the forecast JSON and publishes it to forecastResult.
    fun setResult(body: String) {
        // Throws when the body is not a JSON object, so nothing is posted on malformed input.
        val result = JsonParser().parse(body).asJsonObject
        val todayTops = GsonBuilder().create()
            .fromJson<MutableList<ForecastData>>(result.get("today_tops"),
                object : TypeToken<ArrayList<ForecastData>>() {
                }.type)
        // get returns null for an absent key, so asBoolean then throws; every flag key is
        // required.
        val todayTops2 = result.get("today_tops_from_crowd").asBoolean

        val next7Days = GsonBuilder().create()
            .fromJson<MutableList<ForecastData>>(result.get("next_7days"),
                object : TypeToken<ArrayList<ForecastData>>() {
                }.type)
        val next7Days2 = result.get("next_7days_from_crowd").asBoolean

        val upcomingRadar = GsonBuilder().create()
            .fromJson<MutableList<ForecastData>>(result.get("upcoming_radar"),
                object : TypeToken<ArrayList<ForecastData>>() {
                }.type)
        val upcomingRadar2 = result.get("upcoming_radar_from_crowd").asBoolean

        // The nested TypeToken decodes an array of arrays, one inner list per element of the outer
        // JSON array.
        val possibilityAlongCycles = GsonBuilder().create()
            .fromJson<List<List<ForecastData>>>(result.get("possibility_along_cycles"),
                object : TypeToken<ArrayList<ArrayList<ForecastData>>>() {
                }.type)
        val possibilityAlongCycles2 = result.get("possibility_along_cycles_from_crowd").asBoolean

        // asString makes the ver key required as well, although it is only logged.
        Timber.d("zx debug %s", result.get("ver").asString)

        forecastResult.postValue(
            ForecastResult(
                todayTops,
                todayTops2,
                next7Days,
                next7Days2,
                upcomingRadar,
                upcomingRadar2,
                possibilityAlongCycles,
                possibilityAlongCycles2
            )
        )
    }

    enum class ForecastSpecialStatus {

        STATE_PREGNANT,
        STATE_PREDICTION_OFF,
        STATE_MALE_PARTNER
    }
}
