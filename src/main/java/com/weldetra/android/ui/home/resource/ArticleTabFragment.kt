/*
 * Shows article home-feed cards in a two-column grid. Dependencies are injected before attach, and
 * the view binding is cleared when the view is destroyed. On view creation, a grid manager, a span
 * lookup, the adapter and a spacing decoration are wired to the list. Two observers then refresh
 * the adapter: one swaps in the view model's cards, and the other rebinds everything when premium
 * status changes. The span lookup and the decoration each keep their own start and full-span
 * boundaries, and these need matching values for widths and gaps to line up.
 */
package com.weldetra.android.ui.home.resource

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldetra.android.databinding.FragmentArticleTabBinding
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.BaseHomeFeedViewHolder
import com.weldetra.android.ui.home.cards.CardType

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class ArticleTabFragment : BaseFragment() {

  @Inject
  lateinit var userPlanManager: RNUserPlanManager

  /**
   * activityViewModels shares this view model with the host activity and any other fragment that
   * asks for it.
   */
  internal val articleViewModel: ArticleTabViewModel by activityViewModels()

  // released in `onDestroyView()`
  internal var binding: FragmentArticleTabBinding? = null

  internal lateinit var adapter: CardAdapter
  internal lateinit var spaceDecoration: GridSpacingItemDecoration
  private lateinit var gridLayoutManager: GridLayoutManager
  internal lateinit var spanLookUp: ArticleSpanLookUp

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentArticleTabBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // the title item takes one row , the rest takes 2 columns
    val gridCount = 2
    gridLayoutManager = GridLayoutManager(context, gridCount)
    spanLookUp = ArticleSpanLookUp()
    gridLayoutManager.spanSizeLookup = spanLookUp

    binding!!.articleList.layoutManager = gridLayoutManager
    // activity!! throws if the fragment is detached. The adapter keeps the activity as the context
    // for creating and binding holders.
    adapter = CardAdapter(activity!!)
    binding!!.articleList.adapter = adapter

    // Converts 10dp to pixels for the screen density, for example 30px at 3x density.
    val space = PixelUtils.dpToPx(10, resources).toInt()
    spaceDecoration = GridSpacingItemDecoration(space)
    binding!!.articleList.addItemDecoration(spaceDecoration)

    // Replacing the list and calling notifyDataSetChanged rebinds every card without diffing.
    articleViewModel.articleTabData.observe(viewLifecycleOwner) { data ->
      adapter.items = data.cards
      adapter.notifyDataSetChanged()
    }
    // Rebinds all cards with the same list, so premium-dependent views redraw.
    userPlanManager.premiumStatus.observe(viewLifecycleOwner) {
      adapter.notifyDataSetChanged()
    }
  }

  class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * Positions below headerCount, and positions at or after fullSpanStart, get no offsets. A
     * fullSpanStart of -1 means there is no full-width tail.
     */
    var headerCount = 0
    var fullSpanStart = -1

    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      val position = parent.getChildAdapterPosition(view)

      val columnCount = 2
      // With headerCount 1 and spacing 30, position 1 is column 0 and gets left 30, right 15.
      // Position 2 is column 1 and gets left 15, right 30. So every gap, outer and between cells,
      // is 30.
      val column = (position - headerCount) % columnCount
      if (position >= headerCount && (fullSpanStart < 0 || fullSpanStart > position)) {
        outRect.left = if (column == 0) spacing else spacing / columnCount
        outRect.right = (column + 1) * spacing / columnCount
        outRect.bottom = spacing // bottom spacing
      } else {
        // Header and full-width rows get no offsets, so they run edge to edge.
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = 0
      }
    }
  }

  class ArticleSpanLookUp : GridLayoutManager.SpanSizeLookup() {

    var spanStartIndex = 0
    var fullSpanStart = -1

    override fun getSpanSize(position: Int): Int {
      // With spanStartIndex 1 and fullSpanStart -1, position 0 spans both columns and every later
      // card takes one.
      return if (position >= spanStartIndex && (fullSpanStart < 0 || fullSpanStart > position)) {
        1
      } else {
        2
      }
    }
  }

  companion object {
    const val defaultPosition = 0
  }

  class CardAdapter(private val context: Context) : RecyclerView.Adapter<BaseHomeFeedViewHolder>() {
    var items: List<BaseHomeFeedCard.CardItem> = emptyList()

    override fun getItemViewType(position: Int): Int {
      // The card type's ordinal serves as the view type, and onCreateViewHolder maps it back
      // through CardType.values().
      return items[position].cardType.ordinal
    }

    override fun onBindViewHolder(holder: BaseHomeFeedViewHolder, position: Int) {
      holder.bind(items[position], context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHomeFeedViewHolder {
      return CardType.values()[viewType].createViewHolder(context, parent)
    }

    override fun getItemCount(): Int = items.size
  }

  class SectionHeaderViewHolder(view: View): BaseHomeFeedViewHolder(view) {

    /**
     * The whole item view is cast to TextView, so this holder needs a layout whose root is a
     * TextView; otherwise construction throws.
     */
    private val titleView: TextView = view as TextView

    override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
      // Non-String data is ignored, and the view keeps whatever text it had before.
      val title = cardItem.data as? String
      title?.also {
        titleView.text = title
      }
    }
  }
}
