/*
 * Shows a tutorial tooltip under the home top bar once window insets arrive, because its top
 * margin depends on the status bar height they report. The listener removes itself on its first
 * call, sizes the tooltip from the screen width, and reports the step's click and shown events to
 * the fragment's tutorial manager.
 */
package com.weldetra.android.ui.homeredesign

import android.util.DisplayMetrics
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.weldetra.android.databinding.FragmentHomePageRedesignBinding
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.ui.tutorial.TutorialManager
import com.weldetra.android.ui.tutorial.TutorialStep
import com.weldetra.android.ui.widget.tooltip.showTooltipInFragment

class TopBarTutorialInsetsListener(
    val binding: FragmentHomePageRedesignBinding,
    val fragment: HomePageFragment,
    val activity: FragmentActivity,
    val step: TutorialStep
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Unregistering first makes this one-shot, so later inset dispatches cannot show the
        // tooltip again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView, null)
        val dp = PixelUtils.dpToPx(1, fragment.resources)
        val display = activity.windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        // Example: on a 1080 px wide screen at 3 px per dp, the width is 1080 - 258 - 150 = 672
        // px.
        val maxTooltipWidth = metrics.widthPixels - (86 * dp).toInt() - (50 * dp).toInt()
        val statusBarHeight = insets.systemWindowInsetTop
        val offset = (14 * dp).toInt()
        val marginTop = statusBarHeight + offset
        val arrowWidth = (86 * dp).toInt()
        val arrowHeight = (30 * dp).toInt()

        val tooltip = TutorialManager.showTooltipFor(fragment.tutorialManager, activity,
            maxTooltipWidth, marginTop, arrowWidth, arrowHeight, step) {
            fragment.tutorialManager.onTooltipEvent(TooltipListener.EVENT_CLICKED, step)
        }
        tooltip?.run {
            isCancelable = false
            showTooltipInFragment(fragment, this, step.gravity) {
                fragment.tutorialManager.onTooltipEvent(TooltipListener.EVENT_SHOWN,
                    step)
            }
        }
        return insets.consumeSystemWindowInsets()
    }
}
