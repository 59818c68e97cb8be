/*
 * A fragment that shows article cards in a two-column RecyclerView grid. onViewCreated installs a
 * span lookup and a spacing decoration that must agree on which positions are headers or full
 * width. It also installs an adapter that creates view holders from CardType ordinals, then
 * observes the activity-scoped ArticleTabViewModel. Dependencies are injected in onAttach before
 * any of this runs.
 */
package com.weldetra.android.ui.home

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.ui.home.ArticleTabViewModel.ArticleTabData
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.BaseHomeFeedViewHolder
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.CardItem
import com.weldetra.android.ui.home.cards.CardType
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ArticleTabFragment : BaseFragment() {

  /**
   * It comes from the activity's ViewModelProvider, so the instance is shared with any other
   * fragment of that activity and outlives this fragment's view. It is created lazily, on first
   * access in onViewCreated.
   */
  private val model: ArticleTabViewModel by lazy {
    ViewModelProvider(getActivity()!!).get(ArticleTabViewModel::class.java)
  }

  @Inject lateinit var userPlanManager: RNUserPlanManager

  private lateinit var gridLayoutManager: GridLayoutManager
  private lateinit var spanLookUp: ArticleSpanLookUp
  private lateinit var adapter: CardAdapter
  private lateinit var spaceDecoration: GridSpacingItemDecoration

  override fun onAttach(context: Context) {
    // Injection must come before super.onAttach and before onViewCreated reads userPlanManager.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_article_tab, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Init grid layout manager
    gridLayoutManager = GridLayoutManager(context, 2)
    // The lookup returns 2 for items spanning both columns of the grid and 1 for a single column.
    spanLookUp = ArticleSpanLookUp()
    gridLayoutManager.spanSizeLookup = spanLookUp
    requireView().findViewById<RecyclerView>(R.id.articleList).layoutManager = gridLayoutManager

    // Init adapter
    adapter = CardAdapter(activity!!)
    requireView().findViewById<RecyclerView>(R.id.articleList).adapter = adapter

    // Init decorator
    val margin = PixelUtils.dpToPx(10, resources)
        .toInt()
    spaceDecoration = GridSpacingItemDecoration(margin)
    requireView().findViewById<RecyclerView>(R.id.articleList).addItemDecoration(spaceDecoration)

    // Bind view model data
    model.articleData.observe(viewLifecycleOwner, ::onDataChanged)
    userPlanManager.premiumStatus.observe(viewLifecycleOwner, {})
  }

  private fun onDataChanged(articleData: ArticleTabData?) {

  }

  /**
   * Header items and the items from [fullWidthPosition] on take both columns.
   */
  private class ArticleSpanLookUp : GridLayoutManager.SpanSizeLookup() {
    /**
     * Positions below headerCount span both columns.
     */
    var headerCount = 0
    /**
     * -1 turns this off; any value from 0 makes that position and every later one full width.
     */
    var fullWidthPosition = -1

    override fun getSpanSize(position: Int): Int {
      // With headerCount 1 and fullWidthPosition 5, position 0 gets 2 spans, positions 1 to 4 get
      // 1 each, and 5 onward get 2.
      return if (position < headerCount || fullWidthPosition in 0..position) 2 else 1
    }
  }

  /**
   * Its headerCount and fullWidthPosition must match the span lookup's values, or full-width items
   * would receive column insets and column items would not.
   */
  private class GridSpacingItemDecoration internal constructor(
      val spacing: Int) : RecyclerView.ItemDecoration() {
    var headerCount = 0
    var fullWidthPosition = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
      val position = parent.getChildAdapterPosition(view)
      if (position < headerCount) {
        // Header views
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = 0
      } else if (fullWidthPosition in 0..position) {
        // Full width items
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = 0
      } else if ((position - headerCount) % 2 == 0) {
        // left column
        outRect.left = spacing
        // Halving the inner sides makes the columns meet with spacing/2 + spacing/2, matching the
        // outer edges: 10 px spacing gives 10 outside and 5 + 5 between.
        outRect.right = spacing / 2
        outRect.bottom = spacing
      } else {
        // right column
        outRect.left = spacing / 2
        outRect.right = spacing
        outRect.bottom = spacing
      }
    }
  }

  private class CardAdapter(private val context: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<CardItem> = listOf()

    override fun getItemCount(): Int {
      return items.size
    }

    override fun getItemViewType(position: Int): Int {
      // The CardType ordinal serves as the view type, and onCreateViewHolder maps it back through
      // CardType.values().
      return items[position].type.ordinal
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int) {
      (holder as BaseHomeFeedViewHolder).bind(items[position], context)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return CardType.values()[viewType].createViewHolder(context, parent)
    }
  }

  class SectionHeaderViewHolder(view: View) : BaseHomeFeedViewHolder(view) {
    /**
     * The holder's root view must itself be a TextView.
     */
    private val titleView: TextView = view as TextView
    override fun bind(cardItem: CardItem, context: Context) {
      // Data that is not a String leaves the previous title in place, which matters when holders
      // are recycled.
      if (cardItem.data is String) {
        titleView.text = cardItem.data
      }
    }
  }
}
