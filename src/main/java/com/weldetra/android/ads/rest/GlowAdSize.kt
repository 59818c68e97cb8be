package com.weldetra.android.ads.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

/**
 * An ad slot size in dp as the ad unit response gives it, e.g. 320 x 50 for a banner.
 */
class GlowAdSize : UnStripable() {
    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0

    override fun toString(): String {
        return "${width}x$height"
    }
}
