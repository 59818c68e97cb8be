/*
 * Observes live data for the session-complete screen: kind 0 expects today's meditation info and
 * fills in the streak and duration counts, while any other kind expects a Boolean and hides the
 * unlock button when it is true.
 */
package app.tasks

import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.weldetra.android.meditation.MTSessionCompleteActivity
import com.weldetra.android.meditation.MeditationViewModel
import com.weldetra.android.prime.R

class MeditationCompleteObserver(val activity: MTSessionCompleteActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // The cast is to a nullable type, so a null value passes and is skipped below, but
                // a value of any other type throws.
                val data = o as MeditationViewModel.MeditationTodayInfo?

                if (data != null) {
                    activity.findViewById<TextView>(R.id.streakNum).text = data.streak.toString()
                    activity.findViewById<TextView>(R.id.durationNum).text = (data.duration / 60).toString()
                }
            }
            else -> {
                val isAddToLibrary = o as Boolean?
                if (isAddToLibrary != null && isAddToLibrary) {
                    // The button is only ever hidden here, so a later false or null leaves it
                    // gone.
                    activity.findViewById<TextView>(R.id.unlockButton).visibility =
                        View.GONE
                }
            }
        }
    }
}
