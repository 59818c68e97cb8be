/*
 * Handles two toggle buttons on the scan-result chart, chosen by branch. The first switches
 * between the stripe and image styles and keeps the fragment's stateCurrent and the adapter's
 * currentLevel changing together. The second flips the fragment's showTips flag and reverses the
 * adapter's log order to match.
 */
package app.opk

import android.view.View
import com.weldetra.android.R
import com.weldetra.android.ui.opk.ScanResultFragment
import com.weldetra.log.Blaster

/** Click listener picked by [branch]: 0 switches the chart style, any other value flips the log order. */
class ScanResultClickListener(private val owner: ScanResultFragment, private val branch: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (branch) {
            0 -> {
                // Switch between the stripe and image styles
                owner.binding!!.run {
                    // Views are set from the state before the toggle below. When stateCurrent is
                    // stateOne, the stripes header and footer hide, the images header shows and
                    // the button offers stripes, and then stateCurrent becomes stateTwo.
                    stripesHeader.visibility = if (owner.stateCurrent == owner.stateOne) View.GONE else View.VISIBLE
                    stripesFooter.visibility = if (owner.stateCurrent == owner.stateOne) View.GONE else View.VISIBLE
                    imagesHeader.visibility = if (owner.stateCurrent == owner.stateOne) View.VISIBLE else View.GONE
                    switchStyleButton.setBackgroundResource(
                            when (owner.stateCurrent) {
                                owner.stateOne -> R.drawable.ic_switch_to_stripes
                                else -> R.drawable.ic_switch_to_images
                            }
                    )
                }
                owner.apply {
                    stateCurrent = when (stateCurrent) {
                        stateOne -> stateTwo
                        else -> stateOne
                    }
                }
                // currentLevel toggles on its own rather than being derived from stateCurrent, so
                // the two stay paired only if they started paired.
                owner.adapter.run {
                    when(currentLevel) {
                        levelOne -> currentLevel = levelTwo
                        else -> currentLevel = levelOne
                    }
                    notifyDataSetChanged()
                }
                Blaster.logEvent("button_click_opk_chart_strips_chanage_style", null)
            }
            else -> {
                owner.apply {
                    showTips = !showTips
                    owner.adapter.run {
                        // ascending takes the new flag, and logs are reversed rather than sorted,
                        // so the order matches the flag only if it matched before the click.
                        ascending = showTips
                        logs = logs.reversed()
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
