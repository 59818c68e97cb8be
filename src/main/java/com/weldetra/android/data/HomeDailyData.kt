/*
 * One day's home feed: a date string plus announcement and feed item lists, each defaulting to
 * empty when absent.
 */
package com.weldetra.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeDailyData(
    @Json(name = "date")
    val date: String = "",
    @Json(name = "announcements")
    val announcements: List<AnnounceItem> = listOf(),
    @Json(name = "items")
    val items: List<HomeFeed> = listOf()
)
