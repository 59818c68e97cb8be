/*
 * Keeps special offers in two in-memory maps, active offers and triggers, keyed by the member
 * names the server sends, and saves each map's raw JSON text in LocalUserPrefs so it can be
 * rebuilt later. fetchOffersFromServer and triggerOfferToServer call UserServicePlus on the IO
 * dispatcher. When the response is a success with a JSONObject body, they pass its "active_offers"
 * and "triggers" members through storeOffers, which saves the text and then parses it with Moshi
 * into the matching map. getCycleAnalysis and hackOfferAfterTrigger read the maps, first loading
 * them from the saved prefs when they have not been loaded yet. In the two suspend calls, network
 * and parse exceptions are caught and dropped, so a failure only stops the steps that come after
 * it.
 */
package com.weldetra.android.offer

import android.content.Context
import android.text.TextUtils
import com.weldetra.android.freeway.pubsub.RNPubSub
import com.weldetra.android.network.NetworkResponse
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.rest.UserServicePlus
import com.weldetra.android.ui.home.smart.SMT
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Fetches special offers from the server and caches them in local prefs.
 */
class SpecialOfferManager(
    context: Context,
    private val userService: UserServicePlus,
    private val pubSub: RNPubSub
) {
    enum class SpecialOfferId(val serverId: String) {
        CYCLE_ANALYSIS("cycle_analysis")
    }

    private val userPrefs = UserPrefs.from(context)
    private val localUserPrefs = LocalUserPrefs(context)
    private val wholeLifePrefs = WholeLifePrefs(context)

    /**
     * One Moshi adapter is built in init and shared through parseOffers by both storeOffers and
     * loadOffers.
     */
    private val offerAdapter: JsonAdapter<SpecialOffer>

    /**
     * Entries are only ever added or replaced here, never removed, so an offer the server stops
     * sending stays in memory until the object is gone.
     */
    private val activeOffers = mutableMapOf<String, SpecialOffer>()
    /**
     * Public and mutable; it is filled the same way as activeOffers, and hackOfferAfterTrigger
     * reads it by key.
     */
    val triggers = mutableMapOf<String, SpecialOffer>()

    /**
     * Only getCycleAnalysis sets this, on its first call, so saved active offers are read from
     * prefs just once; the server fetch leaves it false.
     */
    var offersFetched = false

    init {
        val moshi = Moshi.Builder().build()
        offerAdapter = moshi.adapter(SpecialOffer::class.java)
    }

    suspend fun fetchOffersFromServer(): Unit = withContext(Dispatchers.IO) {
        // A user id that is not numeric is sent as 0; any exception from the call ends it with
        // nothing stored.
        val networkResponse = try {
            userService.getSpecialOffers(
                userPrefs.id.toLongOrNull() ?: 0,
                wholeLifePrefs.appLandingDays
            )
        } catch (e: Exception) {
            return@withContext
        }

        (networkResponse as? NetworkResponse.Success<*>)?.let {
            // Responses other than Success are ignored. A body that is not a JSONObject, or any
            // parse error, ends in the empty catch, and offers stored before the error stay
            // stored.
            try {
                val json = it.body as JSONObject?
                if (json != null) {
                    // Active offers are stored before triggers, so an error while parsing triggers
                    // still leaves the new active offers saved and in memory.
                    storeOffers(json, KEY_ACTIVE_OFFERS, activeOffers)
                    storeOffers(json, KEY_TRIGGERS, triggers)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun getCycleAnalysis(): SpecialOffer? {
        if (!offersFetched) {
            offersFetched = true
            loadOffers(KEY_ACTIVE_OFFERS, activeOffers)
        }

        // isActive is not checked here, so an expired offer is still returned.
        return activeOffers["cycle_analysis"]
    }

    /**
     * Once the trigger under [key] has fired on this device, its stored trigger offer counts as
     * an active offer straight away, without waiting for the server's answer; null when no
     * trigger offer is stored under that key.
     */
    fun hackOfferAfterTrigger(key: String): SpecialOffer? {
        // An empty map is taken to mean triggers were never loaded, so the saved trigger JSON is
        // read; if none is saved, the map stays empty and every key returns null.
        if (triggers.isEmpty()) {
            loadOffers(KEY_TRIGGERS, triggers)
        }
        val offer = triggers[key] ?: return null
        // Under the key "cycle_analysis", a later getCycleAnalysis returns this offer; but if
        // offersFetched is still false, that call loads saved active offers first, replacing any
        // key the saved JSON also holds.
        activeOffers[key] = offer
        return offer
    }

    suspend fun triggerOfferToServer(): Unit = withContext(Dispatchers.IO) {
        val networkResponse = try {
            // This call always sends CYCLE_ANALYSIS's serverId, whatever offer is stored.
            userService.triggerSpecialOffer(
                userPrefs.id.toLongOrNull() ?: 0,
                wholeLifePrefs.appLandingDays,
                SpecialOfferId.CYCLE_ANALYSIS.serverId
            )
        } catch (e: Exception) {
            return@withContext
        }

        (networkResponse as? NetworkResponse.Success<*>)?.let {
            try {
                val json = it.body as JSONObject?
                if (json != null) {
                    // If either store throws, the SMT flag and cache-clear event below are
                    // skipped.
                    storeOffers(json, KEY_ACTIVE_OFFERS, activeOffers)
                    storeOffers(json, KEY_TRIGGERS, triggers)

                    // flag SMT and ask premium to clear its cache
                    SMT.serverListLoading.set(true)
                    pubSub.emitEvent("PREMIUM_CLEAR_CACHE", null, false)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun storeOffers(
        json: JSONObject,
        key: String,
        map: MutableMap<String, SpecialOffer>
    ) {
        // A missing key leaves both the prefs and the map unchanged. For example, the member
        // "active_offers" has its JSON text saved under "special_offers_active_offers".
        if (json.has(key)) {
            val offersJson = json.get(key).toString()
            // store json in local prefs
            val prefKey = "special_offers_$key"
            localUserPrefs.putString(prefKey, offersJson)

            // The text is saved before it is parsed, so malformed JSON is still kept and will
            // throw again in loadOffers.
            parseOffers(offersJson, offerAdapter, map)
        }
    }

    /**
     * Merges the saved offers into the map without clearing it first. An empty saved string
     * changes nothing; malformed saved JSON throws to the caller, since nothing here catches it.
     */
    fun loadOffers(key: String, map: MutableMap<String, SpecialOffer>) {
        val prefKey = "special_offers_$key"
        val offersJson = localUserPrefs.getString2(prefKey, "")
        parseOffers(offersJson, offerAdapter, map)
    }

    @JsonClass(generateAdapter = true)
    data class SpecialOffer(
        @Json(name = "offer_id") val offerId: String,
        @Json(name = "duration_days") val durationDays: Float = 0f,
        @Json(name = "discount_level") val discountLevel: Int = 0,
        @Json(name = "start_ts") val startTimestamp: Long = 0,
        @Json(name = "end_ts") val endTimestamp: Long = 0,
        @Json(name = "deeplink_android") val deepLink: String = ""
    ) {
        val isActive: Boolean
            get() {
                val nowUtc = System.currentTimeMillis() / 1000
                // Both bounds are inclusive and in epoch seconds: with start 100 and end 200, the
                // offer is active at 100 and at 200 but not at 201.
                return startTimestamp <= nowUtc && nowUtc <= endTimestamp
            }
    }

    companion object {
        private const val KEY_ACTIVE_OFFERS = "active_offers"
        private const val KEY_TRIGGERS = "triggers"

        /**
         * Each member name of the object becomes a map key and its value is parsed as one offer;
         * if the adapter returns null, the !! throws a NullPointerException.
         */
        private fun parseOffers(
            offersJson: String,
            adapter: JsonAdapter<SpecialOffer>,
            map: MutableMap<String, SpecialOffer>
        ) {
            if (!TextUtils.isEmpty(offersJson)) {
                val jsonObject = JSONObject(offersJson)
                val keyIterator = jsonObject.keys()
                while (keyIterator.hasNext()) {
                    val offerKey = keyIterator.next()
                    val offerJson = jsonObject.getString(offerKey)
                    val offer = adapter.fromJson(offerJson)
                    map[offerKey] = offer!!
                }
            }
        }
    }
}
