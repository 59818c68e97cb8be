/*
 * Applies the header fraction captured at construction to the fragment whenever this runnable
 * runs.
 */
package app.insight

import com.weldetra.android.ui.insightv2.InsightV2Fragment

internal class FloatUpdateRunnable(private val fragment: InsightV2Fragment, private val progress: Float) : Runnable {

    override fun run() {
        fragment.setHeaderFraction(progress)
    }

}
