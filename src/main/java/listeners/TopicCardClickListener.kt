/*
 * Opens the card's topic on click, passing true only for click type 0 and false for every other
 * type.
 */
package listeners

import android.view.View
import com.weldetra.android.ui.home.cards.TopicCard

class TopicCardClickListener(val card: TopicCard, val clickType: Int) :
  View.OnClickListener {
  override fun onClick(view: View) {
    when (clickType) {
      0 -> card.openTopic(true)
      1 -> card.openTopic(false)
      else -> card.openTopic(false)
    }
  }
}
