/*
 * Keeps the action button enabled only while the rating the user has chosen is not zero.
 */
package app.ui.listeners2

import android.widget.RatingBar

import androidx.appcompat.widget.AppCompatButton

import com.weldetra.android.prime.R
import com.weldetra.android.prime.ui.widget.RatingFlow

class RatingFlowListener(val ratingFlow: RatingFlow) : RatingBar.OnRatingBarChangeListener {

	override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
		// Rating changes made in code are ignored.
		if (fromUser) {
			ratingFlow.view?.findViewById<AppCompatButton>(R.id.actionButton)!!.apply {
				isEnabled = rating != 0f
			}
		}
	}
}
