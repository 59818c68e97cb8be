/*
 * Holds a JSON-mapped action with logo, text, indicator and link, plus ARGB colors that default to
 * an opaque black background and opaque white text.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Action : UnStripable(), Serializable {
    @SerializedName("logo") val logo: String = ""
    @SerializedName("text") val text: String = ""
    @SerializedName("indicator") val indicator: String = ""
    /**
     * -0x1000000 is 0xFF000000 as a signed Int.
     */
    @SerializedName("bg_color") val bgColor: Int = -0x1000000
    @SerializedName("url") val url: String = ""
    @SerializedName("text_color") val textColor: Int = -0x1

    // Forces a fully opaque alpha channel onto an RGB value
    fun getColorARGB(colorRGB: Int): Int = colorRGB or 0xFF000000.toInt()
}
