package app.dispatch

import rx.functions.Action1

/** An error handler that ignores the error: for calls whose failure the screen does not show. */
object NoOpAction1 : Action1<Throwable> {
  override fun call(t: Throwable) {
  }
}
