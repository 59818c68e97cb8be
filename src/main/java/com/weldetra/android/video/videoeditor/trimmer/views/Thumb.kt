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

    companion object
}
