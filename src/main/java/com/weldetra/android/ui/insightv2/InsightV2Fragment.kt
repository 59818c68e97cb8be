package com.weldetra.android.ui.insightv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.dispatch.CallbackDispatcher
import app.insight.CardRefreshRunnable
import app.insight.InsightV2ClickListener
import app.insight.InsightV2Observer
import app.recap.predict.InsightDataObserver
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentInsightV2Binding
import com.weldetra.android.di.ViewModelFactory
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.insightv2.card.BaseCard
import com.weldetra.android.ui.insightv2.card.BaseCard.CardType
import com.weldetra.log.Blaster
import com.google.android.material.tabs.TabLayout
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The insight v2 page: one card a type, stacked in a scroll view under a tab row with one tab a
 * card. Hosted by InsightV2Activity and, as a bottom sheet, by the glow chart; both share the
 * activity's InsightV2ViewModel.
 */
class InsightV2Fragment : Fragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  @Inject
  lateinit var rnUserPlanManager: RNUserPlanManager

  lateinit var viewModel: InsightV2ViewModel
  lateinit var localUserPrefs: LocalUserPrefs

  var binding: FragmentInsightV2Binding? = null

  // the card views in the order of cardTypes
  val cardViewIds = listOf(
    R.id.flowCard,
    R.id.cmCard,
    R.id.sexCard,
    R.id.symptomCard,
    R.id.moodCard,
    R.id.stressCard,
    R.id.healthTipsCard
  )

  // the tab (and card) to show; -1 until one is chosen
  var selectedPosition = -1

  // the tab the scroll position last selected, -1 for none
  var selectedTabIndex = -1

  // set once the initial tab is being chosen
  var tabSelectionPending = false

  // which card types have delivered their data; the initial tab is chosen when all have
  val cardBadgeState: MutableMap<CardType, Boolean> =
    cardTypes.filter { it != CardType.HEALTH_TIPS }.associateWith { false }.toMutableMap()

  val currentDate: SimpleDate = SimpleDate.now()

  private var isPageShown = false

  val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
      selectedPosition = tab.position
      selectedTabIndex = tab.position
      Blaster.logEvent("page_tap_insight_v2_tab", "page_source", viewModel.pageSource,
        "data_type", cardTypes[tab.position].label)
      scrollToCard(cardTypes[tab.position])
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
      scrollToCard(cardTypes[tab.position])
    }
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so the @Inject fields are set before any lifecycle
    // code reads them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    localUserPrefs = LocalUserPrefs(requireContext())
    // Scoped to the activity, so the host (InsightV2Activity or the glow chart) shares it.
    viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[InsightV2ViewModel::class.java]
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    FragmentInsightV2Binding.inflate(inflater, container, false).also { binding = it }
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding!!

    binding.toolbar.setNavigationOnClickListener(InsightV2ClickListener(this, 0))
    binding.topBanner.setOnClickListener(InsightV2ClickListener(this, 1))
    binding.topBanner.visibility = if (rnUserPlanManager.isPremium()) View.GONE else View.VISIBLE
    binding.differentiateFertilityIcon.setOnClickListener(InsightV2ClickListener(this, 2))
    binding.premiumButton.setOnClickListener(InsightV2ClickListener(this, 3))

    cardTypes.forEach {
      val tab = binding.tabLayout.newTab().setText(it.label)
      // health tips have no icon
      if (it.iconRes != 0) tab.setIcon(it.iconRes)
      binding.tabLayout.addTab(tab, false)
    }
    binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    binding.cardList.setOnScrollChangeListener(CallbackDispatcher(this, 22))

    setLoadingState(true)

    viewModel.healthTipLiveData.observe(viewLifecycleOwner, InsightV2Observer(this, 0))
    viewModel.loadingProgress.observe(viewLifecycleOwner, InsightV2Observer(this, 1))
    viewModel.isInChart.observe(viewLifecycleOwner, InsightV2Observer(this, 2))
    viewModel.premiumLiveData.observe(viewLifecycleOwner, InsightV2Observer(this, 3))
    viewModel.periodLiveData.observe(viewLifecycleOwner, InsightV2Observer(this, 4))
    viewModel.cycleAndDbLiveData.observe(viewLifecycleOwner, InsightV2Observer(this, 5))

    viewModel.flowCardLiveData.observe(viewLifecycleOwner, InsightDataObserver(this, CardType.FLOW, 1))
    viewModel.cmCardLiveData.observe(viewLifecycleOwner, InsightDataObserver(this, CardType.CM, 1))
    viewModel.sexCardLiveData.observe(viewLifecycleOwner, InsightDataObserver(this, CardType.SEX, 1))
    viewModel.symptomCardLiveData.observe(viewLifecycleOwner, InsightDataObserver(this, CardType.SYMPTOMS, 1))
    viewModel.moodCardLiveData.observe(viewLifecycleOwner, InsightDataObserver(this, CardType.MOODS, 1))
    viewModel.stressCardLiveData.observe(viewLifecycleOwner, InsightDataObserver(this, CardType.STRESS, 1))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  fun findCard(type: CardType): BaseCard? =
    cardViewIds.mapNotNull { binding?.cardContainer?.findViewById<BaseCard>(it) }
      .firstOrNull { it.getCardType() == type }

  /**
   * Scrolls the card of this type to the top of the list and selects its tab without calling the
   * tab listener.
   */
  fun scrollToCard(type: CardType) {
    val binding = binding ?: return
    val card = findCard(type) ?: return
    binding.cardList.smoothScrollTo(0, card.top)
    val index = cardTypes.indexOf(type)
    if (index >= 0) {
      binding.tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
      binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index), true)
      binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    }
    card.logAnimationStart()
  }

  /**
   * 0 shows only the tab row (the sheet collapsed), 1 the whole header (expanded or full screen).
   */
  fun setHeaderFraction(fraction: Float) {
    val binding = binding ?: return
    binding.toolbar.alpha = fraction
    binding.topBanner.alpha = fraction
    binding.toolbar.visibility = if (fraction > 0f) View.VISIBLE else View.INVISIBLE
  }

  fun setLoadingState(loading: Boolean) {
    val binding = binding ?: return
    binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    binding.cardList.visibility = if (loading) View.INVISIBLE else View.VISIBLE
  }

  fun showNoCycleHint() {
    val binding = binding ?: return
    binding.emptyHint.setText(R.string.insight_v2_no_cycle_hint)
  }

  /**
   * Called by the glow chart when its insight sheet opens or closes.
   */
  fun onPageShown(shown: Boolean) {
    if (shown && !isPageShown) trackPageImpression()
    isPageShown = shown
  }

  /**
   * Scrolls to the selected card again, after the list has been laid out.
   */
  fun updateCards() {
    if (selectedPosition in cardTypes.indices) {
      binding?.contentView?.post(CardRefreshRunnable(this, 0))
    }
  }

  fun trackPageImpression() {
    val dataType = cardTypes.getOrNull(selectedPosition)?.label ?: ""
    Blaster.logEvent("page_impression_insight_v2", "page_source", viewModel.pageSource,
      "data_type", dataType)
  }

  companion object {
    // The tab order. Tab 0 is chosen by default during a period, tab 1 outside it.
    val cardTypes = listOf(
      CardType.FLOW,
      CardType.CM,
      CardType.SEX,
      CardType.SYMPTOMS,
      CardType.MOODS,
      CardType.STRESS,
      CardType.HEALTH_TIPS
    )
  }
}
