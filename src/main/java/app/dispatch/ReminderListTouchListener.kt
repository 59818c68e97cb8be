package app.dispatch

import android.view.MotionEvent
import android.view.View
import com.weldetra.android.ui.alert.ReminderFragment

/**
 * Feeds the reminder list's touches to the fragment's gesture detector, whose scroll callbacks show
 * or hide the action bar; the list still handles every touch itself.
 */
class ReminderListTouchListener(val fragment: ReminderFragment) : View.OnTouchListener {
  override fun onTouch(v: View, event: MotionEvent): Boolean {
    fragment.gestureDetector.onTouchEvent(event)
    return false
  }
}
