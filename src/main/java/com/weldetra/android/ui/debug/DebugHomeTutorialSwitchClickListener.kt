/*
 * Writes the tutorial switch state to wholeLifePrefs on click. Checked stores the tutorial as
 * shown with last step -1, and unchecked stores it as not shown with step 0.
 */
package com.weldetra.android.ui.debug

import android.view.View

import butterknife.internal.DebouncingOnClickListener

class DebugHomeTutorialSwitchClickListener(
        private val activity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
        activity.wholeLifePrefs.setHasShowTutorial(activity.tutorialSwitch!!.isChecked)
        activity.wholeLifePrefs
            .setLastTutorialStep(if (activity.tutorialSwitch!!.isChecked) -1 else 0)
    }
}
