package app.insight

import rx.functions.Action1

/**
 * Error handlers for the insight streams.
 */
object ErrorActions {
    // drops the error: a failed ad unit fetch just leaves the tips without ads
    @JvmField
    val silentHandler: Action1<Throwable> = Action1 { }
}
