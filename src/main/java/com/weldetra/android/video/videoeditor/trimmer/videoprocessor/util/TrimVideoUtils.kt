/*
 * Maps a time in seconds onto the start time of a neighbouring sync sample of an mp4parser Track,
 * so that a time can snap to a sync frame.
 */
package com.weldetra.android.video.videoeditor.trimmer.videoprocessor.util

import com.googlecode.mp4parser.authoring.Track

object TrimVideoUtils {

    data class TrimResult(val videoPath: String, val durationMs: Long)

    fun findSampleTime(track: Track, second: Double, findAfterSync: Boolean): Double {
        val startTimeStamps = DoubleArray(track.syncSamples.size)
        val samples = track.sampleDurations
        if (samples.isNotEmpty()) {
            var currentSample = 0L
            var currentTime = 0.0
            for (i in samples.indices) {
                val delta = samples[i]
                // Sync sample numbers are 1-based and are looked up by binary search, so
                // syncSamples must be sorted ascending.
                if (java.util.Arrays.binarySearch(
                        track.syncSamples,
                        currentSample + 1L
                    ) >= 0
                ) {
                    startTimeStamps[java.util.Arrays.binarySearch(
                        track.syncSamples,
                        currentSample + 1L
                    )] = currentTime
                }
                currentTime += delta.toDouble() / track.trackMetaData.timescale.toDouble()
                currentSample++
            }
        }

        var last = 0.0
        /**
         * With sync starts at 0, 2 and 4 s and second 3, this returns 4 if findAfterSync and 2
         * otherwise; past the last sync start it returns 4 either way.
         */
        for (syncStart in startTimeStamps) {
            if (syncStart > second) {
                return if (findAfterSync) syncStart else last
            }
            last = syncStart
        }
        return startTimeStamps[startTimeStamps.size - 1]
    }
}
