/*
 * Reacts to a star choice on the review card popup. It logs an event when the rating crosses the
 * five-star boundary, stores the new rating on the popup, and records in rated5 whether the rating
 * is five. It then swaps the feedback section and button labels to match.
 */
package review.rating

import android.view.View
import com.weldetra.android.R
import com.weldetra.android.fertility.review.StarRater
import com.weldetra.android.triggerpref.reviewcard.ReviewCardPopup
import com.weldetra.android.triggerpref.reviewcard.ReviewCardType
import com.weldetra.log.Blaster
import kotlin.jvm.internal.Ref

class ReviewRatingListener(val popup: ReviewCardPopup, val type: ReviewCardType, val rated5: Ref.BooleanRef, val messageId: Int) : StarRater.RatePickerListener {
    override fun onRatePicked(rating: Int) {
        val previousRating = popup.defaultRating
        // Only crossings are logged: 5 to 3 logs the less-than-five event, 3 to 5 logs the
        // five-star event, and 2 to 4 logs nothing.
        if(previousRating == 5 && rating < 5){
            Blaster.logEvent("page_impression_less_five_star_rating_card", "page_source", type.pageSource)
        }else if(previousRating < 5 && rating == 5){
            Blaster.logEvent("page_impression_five_star_rating_card", "page_source", type.pageSource)
        }
        popup.defaultRating = rating

        // rated5 is a shared holder, so anyone holding the same Ref reads the latest result.
        rated5.element = rating == 5
        if (rated5.element) {
            // The !! throws if the popup's binding is null when a rating is picked. Five stars
            // hides feedback, labels the positive button from the card type and the negative
            // button from messageId.
            popup.binding!!.feedbackSection.visibility = View.GONE
            popup.binding!!.posButton.setText(type.buttonRes)
            popup.binding!!.negButton.setText(messageId)
        } else {
            popup.binding!!.feedbackSection.visibility = View.VISIBLE
            popup.binding!!.posButton.setText(R.string.send_a_feedback)
            popup.binding!!.negButton.setText(R.string.no_thanks)
        }
    }
}
