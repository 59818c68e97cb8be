package com.weldetra.android.ui.home.cards

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.event.HomeCardDismissEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate

/**
 * A card of the home feeds. Each card builds its own view holder, and the feed adapters bind a
 * [CardItem] to it.
 */
open class BaseHomeFeedCard @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

  /**
   * Walks the wrapper chain of the context up to its Activity; null when none is found.
   */
  fun findActivity(context: Context): Activity? {
    var c: Context? = context
    while (true) {
      if (c is Activity) {
        return c
      } else if (c is ContextWrapper) {
        c = c.baseContext
      } else {
        return null
      }
    }
  }

  /**
   * Full width, wrapped height, 8dp on the sides and 10dp at the bottom.
   */
  fun createLayoutParams(context: Context): ViewGroup.MarginLayoutParams {
    val layoutParams =
      ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val onePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics).toInt()
    val margin = onePx * 8
    layoutParams.setMargins(margin, 0, margin, margin + onePx * 2)
    return layoutParams
  }

  /**
   * The layout params a card sets on itself; cards with other margins override it.
   */
  open fun buildLayoutParams(context: Context): ViewGroup.MarginLayoutParams = createLayoutParams(context)

  /**
   * The click listener of a feed card's close view: it hides the card and posts the dismissal of
   * the card of this feed name, on the given date (today when null).
   */
  fun initDismissView(date: SimpleDate?, feedName: String): View.OnClickListener =
    View.OnClickListener {
      visibility = GONE
      Train.getInstance().post(HomeCardDismissEvent(date ?: SimpleDate.now(), feedName))
    }

  /**
   * The holder that wraps this card in a feed; a card that is only used inside another view
   * builds none.
   */
  open fun createViewHolder(): BaseHomeFeedViewHolder {
    throw UnsupportedOperationException(javaClass.simpleName + " builds no view holder")
  }

  /**
   * Holder of one feed card; [bind] puts a card item into its view.
   */
  abstract class BaseHomeFeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(cardItem: CardItem, context: Context) {
      bindItem(cardItem, context)
    }

    open fun bindItem(cardItem: CardItem, context: Context) {}
  }

  /**
   * The diff of two lists of feed cards: a card is the same card when its id is the same, and
   * unchanged when its data is equal too.
   */
  class DailyTabDataDiffCallBack(
    private val oldItems: List<CardItem>,
    private val newItems: List<CardItem>
  ) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
      oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
      oldItems[oldItemPosition].cardType == newItems[newItemPosition].cardType &&
        oldItems[oldItemPosition].data == newItems[newItemPosition].data
  }

  /**
   * One entry of a feed: the date it belongs to, its card type, the card's data and the page it
   * is shown on.
   */
  class CardItem(
    @JvmField val date: SimpleDate,
    @JvmField val cardType: CardType,
    @JvmField val data: Any?,
    @JvmField val pageSource: String,
    @JvmField val groupInfo: GroupInfo? = null
  ) {

    /** The key of the card within its date: cards with the same id replace each other. */
    val id: String = makeId(cardType, data)

    val type: CardType
      get() = cardType

    /** A new item of the same date, type and page with the given data (its id follows the data). */
    fun copyWithData(data: Any?): CardItem = CardItem(date, cardType, data, pageSource, groupInfo)

    companion object {

      @JvmStatic
      @JvmOverloads
      fun create(
        date: SimpleDate,
        cardType: CardType,
        data: Any?,
        pageSource: String,
        groupInfo: GroupInfo? = null
      ): CardItem = CardItem(date, cardType, data, pageSource, groupInfo)

      /**
       * The id of a card of this type and data, as used to dismiss it.
       */
      @JvmStatic
      fun create(cardType: CardType, data: Any?): String = makeId(cardType, data)

      @JvmStatic
      fun makeId(cardType: CardType, data: Any?): String = cardType.name + "_" + data.hashCode()
    }
  }
}
