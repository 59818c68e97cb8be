package com.weldetra.android.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.databinding.FragmentAnalysisTabBinding
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.home.observers.AnalysisTabObserver

class AnalysisTabFragment : BaseFragment() {
  var binding: FragmentAnalysisTabBinding? = null
  lateinit var viewModel: AnalysisTabViewModel
  lateinit var adapter: AnalysisTabAdapter

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentAnalysisTabBinding.inflate(inflater, container, false)
    // Valid only between onCreateView and onDestroyView; binding is nulled in onDestroyView so the
    // view tree is not kept alive after the view is gone.
    return binding!!.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Scoped to the activity, so the view model and its data survive this view being rebuilt and
    // are shared with anything else using the same activity.
    viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
      .get(AnalysisTabViewModel::class.java)
    with(binding!!.analysisList) {
      layoutManager = LinearLayoutManager(activity)
      adapter = AnalysisTabAdapter(requireActivity()).also {
        this@AnalysisTabFragment.adapter = it
      }
    }

    // Observers are tied to viewLifecycleOwner, so they stop with the view and are not doubled
    // when the view is recreated.
    viewModel.insightCards.observe(viewLifecycleOwner, AnalysisTabObserver(this, 0))
    viewModel.mappedRedDots.observe(viewLifecycleOwner, AnalysisTabObserver(this, 1))
    viewModel.filteredCards.observe(viewLifecycleOwner, AnalysisTabObserver(this, 2))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  class AnalysisTabAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var headerItems: List<BaseHomeFeedCard.CardItem> = emptyList()
    var footerItems: List<BaseHomeFeedCard.CardItem> = emptyList()
    var placeholderItems: List<BaseHomeFeedCard.CardItem> = emptyList()
    var items: List<BaseHomeFeedCard.CardItem> = emptyList()

    /**
     * The diff is computed against the old list before items is replaced; dispatching afterwards
     * lets the adapter report the new list to RecyclerView.
     */
    fun updateItems(newItems: List<BaseHomeFeedCard.CardItem>) {
      val diff = DiffUtil.calculateDiff(
        BaseHomeFeedCard.DailyTabDataDiffCallBack(items, newItems)
      )
      items = newItems
      diff.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
      // The view type is the CardType ordinal, which onCreateViewHolder maps back through
      // CardType.values(); reordering CardType is safe only because both sides use the same enum.
      return items[position].cardType.ordinal
    }

    override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int
    ) {
      (holder as BaseHomeFeedCard.BaseHomeFeedViewHolder).bind(items[position], context)
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): RecyclerView.ViewHolder {
      // Every holder built here is cast to BaseHomeFeedViewHolder in onBindViewHolder, so
      // createViewHolder must return that type.
      return CardType.values()[viewType]
        .createViewHolder(context, parent)
    }

    override fun getItemCount(): Int = items.size
  }

  companion object {
    const val defaultPosition = 0
  }
}
