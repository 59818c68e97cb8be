/*
 * Shows article cards in a two-column grid where the rows before a tab position fill the full
 * width and act as a header, and the rest sit in pairs with spacing between them. Each tabData
 * update from ScoopsViewModel swaps the adapter's list, moves the header boundary in both the span
 * lookup and the spacing decoration, and then reports only the rows from the tab position on as
 * removed and re-inserted. The premium status observer clears the footer boundary in the same two
 * helpers, so any footer rows fall back to normal grid cells.
 */
package com.weldetra.android.ui.article

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.databinding.ActivityScoopsBinding
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import dagger.android.AndroidInjection
import javax.inject.Inject
import scoops.ScoopsObserver

class ScoopsActivity : BaseActivity() {
  val viewModel: ScoopsViewModel by viewModels()

  lateinit var gridLayoutManager: GridLayoutManager
  lateinit var adapter: CardAdapter
  lateinit var spacingDecoration: GridSpacingItemDecoration
  lateinit var spanLookUp: ArticleSpanLookUp
  lateinit var binding: ActivityScoopsBinding
  @Inject
  lateinit var userPlanManager: RNUserPlanManager

  override fun onCreate(bundle: Bundle?) {
    // Injection runs before super.onCreate so that userPlanManager is set before anything can read
    // it.
    AndroidInjection.inject(this)
    super.onCreate(bundle)
    supportActionBar?.show()
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    binding = ActivityScoopsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Two spans: a span size of 2 fills a whole row and 1 fills one column.
    gridLayoutManager = GridLayoutManager(this, 2)
    spanLookUp = ArticleSpanLookUp()
    gridLayoutManager.setSpanSizeLookup(spanLookUp)
    binding.scoopsList.layoutManager = gridLayoutManager
    adapter = CardAdapter(this)
    binding.scoopsList.adapter = adapter
    // The decoration takes whole pixels, so the converted 10dp is truncated to an Int.
    val spacing = PixelUtils.dpToPx(10, resources)
    spacingDecoration = GridSpacingItemDecoration(spacing.toInt())
    binding.scoopsList.addItemDecoration(spacingDecoration)

    viewModel.tabData.observe(this) { tabData ->
      if (tabData == null) return@observe
      // The old count is read before items is replaced, because the removal notice below needs it.
      val initialSize = adapter.itemCount
      adapter.items = tabData.cards

      spanLookUp.spanStartPosition = tabData.tabPosition
      spacingDecoration.headerCount = tabData.tabPosition

      // Scrolling is stopped before the range notices so no scroll pass runs while the rows are
      // being replaced.
      binding.scoopsList.stopScroll()

      // Rows above tabPosition are not reported as changed. For example, 8 old rows, tabPosition 2
      // and 5 new cards give: remove 6 rows from position 2, then insert 3 rows at 2.
      // coerceAtLeast(0) keeps both counts from going negative when the list is shorter than
      // tabPosition.
      adapter.notifyItemRangeRemoved(tabData.tabPosition, (initialSize - tabData.tabPosition).coerceAtLeast(0))
      adapter.notifyItemRangeInserted(tabData.tabPosition, (tabData.cards.size - tabData.tabPosition).coerceAtLeast(0))
    }

    // Only a true value changes anything. It clears the footer boundary in both helpers and
    // rebinds the last row so that its span and offsets are measured again.
    userPlanManager.getPremiumStatus().observe(this) {
      if (it) {
        spacingDecoration.footerStartPosition = -1
        spanLookUp.spanEndPosition = -1

        adapter.notifyItemChanged(adapter.itemCount - 1)
      }
    }
    // The premium flag sets the cards' flags, or loads the categories while there is no tab data.
    userPlanManager.getPremiumStatus().observe(this, ScoopsObserver(this, 1))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  companion object

  /**
   * Sets the gaps around each cell in the two-column grid. Header and footer rows get no left,
   * right or bottom offset.
   */
  class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    var headerCount: Int = 0
    var footerStartPosition: Int = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      val position = parent.getChildAdapterPosition(view)
      if (position < headerCount) {
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = 0
        return
      }
      if (footerStartPosition >= 0 && footerStartPosition <= position) {
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = 0
        return
      }
      // Columns are counted from the first row after the header, so the parity is correct whatever
      // the header count is. With spacing 20, an even cell gets left 20 and right 10, and an odd
      // cell gets left 10 and right 20. Two neighbouring cells therefore have a 20 gap between
      // them, the same as at the outer edges.
      if ((position - headerCount) % 2 == 0) {
        outRect.left = spacing
        outRect.right = spacing / 2
        outRect.bottom = spacing
      } else {
        outRect.left = spacing / 2
        outRect.right = spacing
        outRect.bottom = spacing
      }
    }
  }

  class ArticleSpanLookUp : GridLayoutManager.SpanSizeLookup() {
    var spanStartPosition = 0
    var spanEndPosition = -1

    /**
     * A row fills the full width (2) if it is before spanStartPosition, or if spanEndPosition is 0
     * or more and the row is at or after it. For example, with start 2 and end -1, rows 0 and 1
     * get span 2 and every later row gets span 1.
     */
    override fun getSpanSize(position: Int) =
        if (position >= spanStartPosition && !(spanEndPosition in 0..position)) 1 else 2
  }

  class CardAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<BaseHomeFeedCard.CardItem> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as BaseHomeFeedCard.BaseHomeFeedViewHolder).bind(items[position], context)
    }

    /**
     * The enum ordinal is the view type, and onCreateViewHolder turns it back into the same
     * CardType through values().
     */
    override fun getItemViewType(position: Int) = items[position].cardType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CardType.values()[viewType].createViewHolder(context, parent)

    override fun getItemCount(): Int = items.size
  }
}
