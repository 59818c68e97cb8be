/*
 * One item of a package brief read by Gson, with image_url and video_url mapped to camelCase
 * fields; only type is non-null.
 */
package com.weldetra.android.meditation.audio.content

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PackageBriefItem(
        val type: String,
        val text: String?,
        val html: String?,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("video_url")
        val videoUrl: String?
) : UnStripable(), Serializable
