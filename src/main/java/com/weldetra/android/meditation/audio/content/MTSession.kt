/*
 * One playable session of a package, keyed by session_id in JSON, with its order index, artist,
 * duration and audio URL; it is not free unless the JSON says so.
 */
package com.weldetra.android.meditation.audio.content

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MTSession(
    @SerializedName("session_id")
    val id: String,
    val title: String,
    val index: Int,
    val artist: String,
    val duration: Long,
    val url: String,
    val free: Boolean = false
) : UnStripable(), Serializable
