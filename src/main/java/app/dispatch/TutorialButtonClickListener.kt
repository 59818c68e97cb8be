package app.dispatch

import android.view.View
import com.weldetra.android.ui.alert.ReminderTutorialView

/**
 * The reminder tutorial's "got it" button. Kind 0 closes the last step (the tutorial step becomes
 * 3, done), kind 1 the first one (step 2 comes next); either way the tutorial hides and listener
 * runs, which lets the list scroll again.
 */
class TutorialButtonClickListener(
    val tutorialView: ReminderTutorialView,
    val listener: View.OnClickListener,
    val kind: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    tutorialView.prefs.setReminderTutorialStep(if (kind == 0) 3 else 2)
    tutorialView.visibility = View.GONE
    listener.onClick(v)
  }
}
