/*
 * Stores each premium status the activity observes before redrawing its views, so updateViews
 * reads the new value.
 */
package pattern

import androidx.lifecycle.Observer

import com.weldetra.android.ui.pattern.PatternActivity

class PatternStateObserver(val activity: PatternActivity) : Observer<Boolean> {
    override fun onChanged(premium: Boolean) {
        activity.premium = premium
        activity.updateViews()
    }
}
