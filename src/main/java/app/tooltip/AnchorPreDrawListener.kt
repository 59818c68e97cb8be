/*
 * Keeps a showing tooltip on its anchor view on each pre-draw pass by shifting the popup by
 * however far the anchor moved on screen since the previous frame. It shares state with the
 * tooltip: mNewLocation is refilled every frame, and mOldLocation holds the prior position.
 * mOldLocation is seeded on first use, so the first frame moves nothing. When the anchor's
 * observer is no longer alive, the tooltip's own listener is removed instead.
 */
package app.tooltip

import android.view.ViewTreeObserver
import com.weldetra.android.ui.widget.tooltip.Tooltip
import timber.log.Timber

class AnchorPreDrawListener(
    val tooltip: Tooltip
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (tooltip.mIsShowing) {
            val anchor = tooltip.mAnchorView?.get()

            if (anchor != null) {
                val vto = anchor.viewTreeObserver
                val isAlive = vto.isAlive
                // The observer is fetched again because calling methods on a dead ViewTreeObserver
                // throws. Removal runs only if the tooltip recorded that it added the listener.
                if (!isAlive) {
                    if (tooltip.mPreDrawListenerAdded) {
                        val vto2 = anchor.viewTreeObserver
                        vto2?.removeOnPreDrawListener(tooltip.mPreDrawListener)
                    }
                } else {
                    if (tooltip.mFollowAnchor && tooltip.mPopupWindow != null) {
                        anchor.getLocationOnScreen(tooltip.mNewLocation)
                        if (tooltip.mOldLocation == null) {
                            tooltip.mOldLocation = intArrayOf(tooltip.mNewLocation[0], tooltip.mNewLocation[1])
                        }
                        // Example: old (100, 200) and new (100, 230) give moveBy(0, 30).
                        val (oldX, oldY) = tooltip.mOldLocation!!
                        // Move the tooltip by however far the anchor shifted since the last frame
                        if (oldX != tooltip.mNewLocation[0] || oldY != tooltip.mNewLocation[1]) {
                            Timber.d("predrawListener ${tooltip.mOldLocation!![0]},${tooltip.mOldLocation!![1]} ${tooltip.mNewLocation[0]},${tooltip.mNewLocation[1]}")
                            tooltip.moveBy(
                                (tooltip.mNewLocation[0] - tooltip.mOldLocation!![0]).toFloat(),
                                (tooltip.mNewLocation[1] - tooltip.mOldLocation!![1]).toFloat()
                            )
                        }
                        // Values are copied into the old array rather than sharing mNewLocation,
                        // which the next getLocationOnScreen call overwrites.
                        tooltip.mOldLocation!![0] = tooltip.mNewLocation[0]
                        tooltip.mOldLocation!![1] = tooltip.mNewLocation[1]
                    }
                }
            }
        }
        // Returning true lets the current frame draw.
        return true
    }
}
