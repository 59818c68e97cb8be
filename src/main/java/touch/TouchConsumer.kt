package touch

import android.view.View

/** Touch listeners that take every touch, so it goes no further than the view they are set on. */
object TouchConsumer {
  /** Set on a fragment's root so touches on its empty parts do not reach the screen below. */
  @JvmField
  val listener = View.OnTouchListener { _, _ -> true }
}
