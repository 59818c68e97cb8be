package errors

import rx.functions.Action1

/**
 * Shared error callbacks of requests.
 */
object ErrorHandlers {

  /** Logs the failure and does nothing else. */
  @JvmField
  val DEFAULT: Action1<Throwable> = Action1 { it.printStackTrace() }
}
