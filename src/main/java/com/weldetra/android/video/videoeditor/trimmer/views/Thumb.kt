package com.weldetra.android.video.videoeditor.trimmer.views

/**
 * A plain holder of mutable fields; the private constructor stops direct instantiation.
 */
class Thumb private constructor() {
    var kind: Int = 0
    var position: Float = 0f
    var touchOffset: Float = 0f
    var state: Int = 0
    var size: Int = 0
    var alpha: Float = 0f

    /**
     * Where the thumb stands, in percent of the bar (0 to 100).
     */
    var value: Float = 0f

    companion object {
        /**
         * The start (kind 0) and end (kind 1) thumbs of a range bar, each size pixels wide.
         */
        fun initThumbs(size: Int): List<Thumb> {
            return (0..1).map { index ->
                Thumb().apply {
                    kind = index
                    this.size = size
                    alpha = 1f
                }
            }
        }
    }
}
