/*
 * A click handler for a TodayTopsCardView that uses its integer to open the premium flow or to
 * step the card's selected item backward or forward.
 */
package app.home.click

import android.view.View
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView
import com.weldetra.log.Blaster

// Kind 0 opens the premium upsell, kind 1 moves to the previous item and other kinds to the next one, wrapping around.
class CardPagerClickListener(private val card: TodayTopsCardView, private val i: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (i) {
            0 -> {
                PremiumManager.navigateToPremium(card.context, "forecast", "today tops")
                Blaster.e("button_click_home_prediction_unlock_for_free", null)
            }
            1 -> {
                // The empty check keeps an empty list from leading to selectItem(-1) or to an
                // invalid forward index.
                if (!card.items.isEmpty()) {
                    // This wraps backward. At index 0, pos becomes items.size, so pos - 1 is the
                    // last item. With 4 items, index 0 goes to 3 and index 2 goes to 1.
                    val pos = if (card.selectedIndex == 0) card.items.size else card.selectedIndex
                    card.selectItem(pos - 1)
                }
            }
            else -> {
                if (!card.items.isEmpty()) {
                    // This wraps forward. With 4 items, index 3 goes to 0 and index 1 goes to 2.
                    card.selectItem(if (card.selectedIndex == card.items.size - 1) 0 else card.selectedIndex + 1)
                }
            }
        }
    }
}
