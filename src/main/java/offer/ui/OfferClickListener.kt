/*
 * Forwards a view click to goPremium with the offer given at construction, which may be null.
 */
package offer.ui

import android.view.View
import com.weldetra.android.offer.SpecialOfferManager

class OfferClickListener(
    val goPremium: (SpecialOfferManager.SpecialOffer?) -> Unit,
    val offer: SpecialOfferManager.SpecialOffer?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        goPremium.invoke(offer)
    }
}
