/*
 * Helpers that give a PlayerWebView one common set of player parameters. Sharing, watch-later,
 * likes, collections and the queue are off, the fullscreen action is trigger_event, and the locale
 * is the device language. applyFullscreenDefaults hands these to b. loadVideo hands the same core
 * set to b only when k is false, then calls f with "load" and a map that holds the video id.
 */
package com.weldetra.android.video.dailymotion

import com.dailymotion.android.player.sdk.PlayerWebView
import java.util.HashMap
import java.util.Locale

fun applyFullscreenDefaults(playerWebView: PlayerWebView) {
    val playerParams = HashMap<String, String>()
    playerParams.put("sharing-enable", "false")  // turn off "share" function
    playerParams.put("watchlater-enable", "false")
    playerParams.put("like-enable", "false")
    playerParams.put("collections-enable", "false")
    // Goes with the FullScreenToggleRequestedEvent handler in DailyMotionFullScreenActivity, which
    // closes that screen.
    playerParams.put("fullscreen-action", "trigger_event")
    // Only the language code is sent, for example "fr" for a French locale, with no region.
    playerParams.put("locale", Locale.getDefault().language)
    playerParams.put("queue-enable", "false")
    playerParams.put("syndication", "YOUR_SYNDICATION_ID")
    playerParams.put("ui-logo", "false")
    playerParams.put("ui-start-screen-info", "false")

    // don't auto play to the next video!!
    playerParams.put("queue-autoplay-next", "false")
    playerWebView.b(playerParams, HashMap())
}

fun PlayerWebView.loadVideo(videoId: String) {
    // The values mix String and Boolean, so this map is not a Map<String, String>. The video id
    // travels in it under "video".
    val defaultParams = mapOf("syndication" to "YOUR_SYNDICATION_ID",
        "ui-logo" to false, "ui-start-screen-info" to false,
        "queue-autoplay-next" to false, "video" to videoId)

    if (!k) {
        val finalParams = HashMap<String, String?>()
        finalParams.put("sharing-enable", "false")  // turn off "share" function
        finalParams.put("watchlater-enable", "false")
        finalParams.put("like-enable", "false")
        finalParams.put("collections-enable", "false")
        finalParams.put("fullscreen-action", "trigger_event")
        finalParams.put("locale", Locale.getDefault().language)
        finalParams.put("queue-enable", "false")
        if (defaultParams.containsKey("queue-enable")) {
            finalParams.put("queue-enable", defaultParams["queue-enable"] as? String)
        }
        b(finalParams, HashMap())
    }
    // Runs in both branches, and after b when k is false.
    f("load", defaultParams)
}
