/*
 * Declares the callbacks a RangeSeekBarView delivers: per-thumb value changes, the start and stop
 * of tracking, and a finished range change.
 */
package com.weldetra.android.video.videoeditor.trimmer.interfaces

import com.weldetra.android.video.videoeditor.trimmer.views.RangeSeekBarView

/**
 * Receives thumb changes from a [RangeSeekBarView].
 */
interface OnRangeChangedListener {
  fun onRangeChanged(view: RangeSeekBarView, leftPinIndex: Int, value: Float)
  fun onStartTracking(view: RangeSeekBarView)
  fun onStopTracking(view: RangeSeekBarView)
  fun onRangeFinished(view: RangeSeekBarView)
}
