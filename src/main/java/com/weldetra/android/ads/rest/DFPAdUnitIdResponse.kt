/*
 * Carries an ad-unit configuration that Gson reads from JSON. Each @SerializedName key fills one
 * property, and a missing key leaves the initializer value in place. createAdRequestConfig turns
 * the response into an AdRequestConfig for a single request. generateNewListWithAds uses frequency
 * and startPosition to interleave generated ad items into a content list.
 */
package com.weldetra.android.ads.rest

import com.weldetra.android.ads.AdRequestConfig
import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import timber.log.Timber

class DFPAdUnitIdResponse : UnStripable() {
    @SerializedName("ad_unit")
    var adUnit: String? = null

    @SerializedName("ad_unit_id")
    var adUnitId: String? = null

    @SerializedName("dfp_ad_sizes")
    var adSizes: List<GlowAdSize> = emptyList()

    @SerializedName("aps_ad_size")
    var apsAdSize: GlowAdSize? = null

    @SerializedName("aps_slot_uuid")
    var apsSlotUUID: String? = null

    @SerializedName("aps_refresh_interval")
    var apsResfreshInterval: Int = 0

    @SerializedName("bsa_refresh_interval")
    var bsaResfreshInterval: Int = 0

    @SerializedName("bsa_config_id")
    var bsaConfigId: String? = null

    @SerializedName("bsa_account_id")
    var bsaAccountId: String? = null

    @SerializedName("bsa_server_url")
    var bsaServerUrl: String? = null

    @SerializedName("refresh_interval")
    var refreshInterval: Int = 0

    @SerializedName("nativo_section_url")
    var nativoSectionUrl: String? = null

    /**
     * Gap between ads, counted in items of the original list. A value of 0 or less places only one
     * ad, at startPosition.
     */
    @SerializedName("ad_frequency")
    var frequency = 0

    @SerializedName("ad_position")
    var startPosition = 0

    /**
     * make an AdRequestConfig copy plus the provided request specific properties
     */
    fun createAdRequestConfig(uuid: String, nativeAdsOnly: Boolean): AdRequestConfig {
        // A null adUnitId is passed on as an empty string.
        return AdRequestConfig(
            uuid = uuid,
            adUnitId = adUnitId ?: "",
            adSizes = adSizes,
            glowAdSize = apsAdSize,
            nativeAdUnitId = apsSlotUUID,
            adPosition = refreshInterval,
            nativeSectionUrl = nativoSectionUrl,
            nativeAdsOnly = nativeAdsOnly
        )
    }

    /**
     * return a New list insert [T] into the original list based on startPosition frequency
     */
    fun <T : Any> generateNewListWithAds(
        list: List<T>,
        generator: (DFPAdUnitIdResponse , Int) -> T
    ): List<T> {
        Timber.d("insertAds2List:adUnit:$adUnit freq:$frequency startPos:$startPosition")
        // Returns the input list itself, not a copy, when adUnit is null or empty, when the list
        // is empty, or when startPosition is past its end.
        if (adUnit.isNullOrEmpty() || startPosition > list.size || list.isEmpty()) return list

        val newResponse = mutableListOf<T>()
        if (frequency > 0) {
            for (i in list.indices) {
                // Example with five items A to E, startPosition 1 and frequency 2: ads go before B
                // (i=1) and before D (i=3), giving A, ad, B, C, ad, D, E. No ad is ever added
                // after the last item.
                if (i - startPosition >= 0 && (i - startPosition) % frequency == 0) {
                    // create new object and insert into newlist
                    val newObj: T = generator(this, newResponse.size)
                    newResponse.add(newObj)
                }
                newResponse.add(list.get(i))
            }
        } else {
            newResponse.addAll(list)
            // create new object and insert into newlist
            val newObj: T = generator(this, startPosition)
            // The guard allows startPosition to equal list.size, and in that case the ad is
            // appended at the end.
            newResponse.add(startPosition, newObj)
        }
        return newResponse
    }
}
