/*
 * Forwards a view's touch events to a GestureDetector; action chooses whether the detector's
 * answer or a fixed true reports the event as consumed.
 */
package app.rx.callbacks

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListener(
  val mDetector: GestureDetector,
  val action: Int)
  : View.OnTouchListener {

  override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
    when (action) {
      0 -> return mDetector.onTouchEvent(motionEvent)
      else -> {
        mDetector.onTouchEvent(motionEvent)
        return true
      }
    }
  }
}
