/*
 * Reports a view's bounds in its window to a callback. Type 0 registers a
 * OneShotRealSizePreDrawListener on the view as both a pre-draw and an attach-state listener. That
 * listener holds the view weakly and carries a type-1 copy of this runnable.
 */
package app.tooltip

import android.graphics.Rect
import android.view.View
import com.weldetra.android.ui.widget.tooltip.OneShotRealSizePreDrawListener
import com.weldetra.android.ui.widget.tooltip.viewBoundsInWindow
import java.lang.ref.WeakReference

class ViewStabilizedRunnable(
    val view: View,
    val callback: (rect: Rect?) -> Unit,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val listener = OneShotRealSizePreDrawListener(
                    WeakReference(view),
                    ViewStabilizedRunnable(view, callback, 1)
                )
                view.viewTreeObserver.addOnPreDrawListener(listener)
                view.addOnAttachStateChangeListener(listener)
            }
            else -> {
                // The bounds may be null, and the callback accepts that.
                val rect = view.viewBoundsInWindow
                callback.invoke(rect)
            }
        }
    }
}
