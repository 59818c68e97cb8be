/*
 * Holds one meditation audio package as Gson reads it from JSON, with its display colors, theme,
 * background image, brief and sessions, and also parses the full sync payload that contains the
 * packages.
 */
package com.weldetra.android.meditation.audio.content

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AudioPackage(
    @SerializedName("package_id")
    val id: String,
    @SerializedName("color_dark")
    private val darkColor: Int,
    @SerializedName("color_light")
    private val lightColor: Int,
    val theme: String,
    @SerializedName("bg_image")
    val backgroundImage: String,
    @SerializedName("brief_v2")
    val brief: List<PackageBriefItem>,
    val sessions: List<MTSession>
) : UnStripable(), Serializable {
    // Colors are stored without alpha; force a fully opaque alpha channel.
    val darkColorWithAlpha: Int
        get() = darkColor or 0xFF000000.toInt()

    /**
     * As with the dark color, a stored 0x336699 reads back as 0xFF336699, and any alpha bits
     * already present are overwritten with FF.
     */
    val lightColorWithAlpha: Int
        get() = lightColor or 0xFF000000.toInt()

    companion object {
        // Gson fills the fields by their serialized names and throws on malformed JSON instead of
        // returning.
        fun parseMeditationSyncAttr(jsonStr: String): MeditationSyncAttr = Gson().fromJson(jsonStr, MeditationSyncAttr::class.java)

        // JvmStatic lets Java call this on the class; despite its name, it returns the whole
        // payload, meta included.
        @JvmStatic
        fun getPackageListFrom(jsonStr: String): MeditationSyncAttr = parseMeditationSyncAttr(jsonStr)
    }
}
