/*
 * Provides MP4 trimming helpers built on mp4parser tracks, here finding the time, in seconds, of
 * the key frame nearest a requested time.
 */
package com.weldetra.android.video.videoeditor.trimmer.utils

import com.googlecode.mp4parser.authoring.Track
import java.util.Arrays

object TrimVideoUtils {

  data class TrimResult(val videoPath: String, val durationMs: Long)

  /**
   * Returns the nearest video key frame before or after the given time.
   */
  fun findNearestSyncTime(track: Track, time: Double, findNextSyncTime: Boolean): Double {
    /**
     * Holds the start time of each sync sample in the same order as syncSamples, which
     * binarySearch needs sorted and which numbers samples from 1.
     */
    val timeStamps = DoubleArray(track.syncSamples.size) { 0.toDouble() }
    var d = 0.toDouble()
    var currentSample = 0L
    for (i in 0 until track.sampleDurations.size) {
      if (Arrays.binarySearch(track.syncSamples, currentSample + 1) >= 0) {
        timeStamps[Arrays.binarySearch(track.syncSamples, currentSample + 1)] = d
      }
      currentSample++
      d += track.sampleDurations[i].toDouble() / track.trackMetaData.timescale
    }

    var lastKeyTime = 0.toDouble()
    /**
     * With timescale 1000, samples 40 units long and sync samples 1 and 26, the times are 0.0 and
     * 1.0, so a request at 0.5 gets 1.0 going forward and 0.0 going back.
     */
    for (timeOfSyncSample in timeStamps) {
      if (timeOfSyncSample > time) {
        if (findNextSyncTime)
          return timeOfSyncSample
        else
          return lastKeyTime
      } else {
        lastKeyTime = timeOfSyncSample
      }
    }

    /**
     * Reached when no key frame starts after the requested time, so both directions get the last
     * one.
     */
    return timeStamps[timeStamps.size - 1]
  }
}
