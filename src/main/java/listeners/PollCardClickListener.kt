/*
 * Every action type, 0, 1 or any other, makes the poll card join its discussion on click.
 */
package listeners

import android.view.View
import com.weldetra.android.ui.home.cards.PollCard

class PollCardClickListener(
  val card: PollCard,
  val actionType: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (actionType) {
      0 -> card.joinDiscussion()
      1 -> card.joinDiscussion()
      else -> card.joinDiscussion()
    }
  }
}
