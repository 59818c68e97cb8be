/*
 * Shows the cycle analysis as a Compose screen inside a fragment, sharing one
 * CycleAnalysisViewModel with the host activity. onCreateView draws the analysis content and, for
 * users who are not premium, lays a special-offer layer over it. onViewCreated seeds the offer
 * from the stored cycle-analysis offer, and the FreeForTodayEvent handler can replace it later.
 * Close and add-period clicks are posted on Train as events, and scrollToTop and updateRingLayout
 * pass the host sheet's state into the view model.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.facebook.react.bridge.Arguments
import com.weldetra.android.event.CycleAnalysisBottomSheetHideEvent
import com.weldetra.android.event.FreeForTodayEvent
import com.weldetra.android.event.PeriodTrackerEditEvent
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisContent
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisViewModel
import com.weldetra.android.ui.editor.getSalePageParams
import com.weldetra.android.ui.editor.showSalePageBeforeClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class CycleAnalysisFragment: BaseFragment() {

    /**
     * Scoped to the activity, so this fragment and any viewModel() lookup inside the composition
     * share one instance.
     */
    private val viewModel by activityViewModels<CycleAnalysisViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val currentActivity = requireActivity()
        // Falls back to an empty source when there are no arguments or the key is absent.
        val source: String = arguments?.getString("key.page.source", "") ?: ""
        return ComposeView(requireContext()).apply {
            setContent {
                Box {
                    // Making the activity the store owner means composables that look up view
                    // models get the same activity-scoped instances as this fragment, not
                    // fragment-scoped copies.
                    CompositionLocalProvider(LocalViewModelStoreOwner provides currentActivity) {
                        Timber.d(LocalViewModelStoreOwner.current.toString())
                        CycleAnalysisContent(
                            modifier = Modifier
                                .clip(
                                    RoundedCornerShape(
                                        16.dp,
                                        16.dp)),
                            onClickClose = {
                                val show = showSalePageBeforeClose(
                                    requireContext(),
                                    LocalUserPrefs(requireContext()),
                                    viewModel.specialOfferManager
                                )
                                if (!show) {
                                    // Posted only when showSalePageBeforeClose returns false, so
                                    // the sheet is not hidden here when that call returns true.
                                    Train.getInstance().post(CycleAnalysisBottomSheetHideEvent())
                                }
                            },
                            onClickAddPeriod = {
                                Train.getInstance().post(PeriodTrackerEditEvent())
                            },
                            pageSource = source
                        )
                        // Starts as false until the LiveData emits, so the offer layer is composed
                        // on the first frame even for a premium user.
                        val isPremiumUser by viewModel.userPlanManager.getPremiumStatus()
                            .observeAsState(false)
                        if (!isPremiumUser) {
                            // Declared after the content inside the Box, so it is drawn on top of
                            // the analysis.
                            CycleAnalysisSpecialOfferLayer(
                                modifier = Modifier.fillMaxSize(),
                                offer = viewModel.specialOffer.value,
                                isSpecialOfferDataLoading = viewModel.refreshingState.value,
                                onCloseClick = {
                                    viewModel.setSpecialOffer(null)
                                    viewModel.refreshingState.value = false
                                    viewModel.loadingLiveData.postValue(false)
                                },
                                onGoSalePageClicked = { offer ->
                                    if (offer != null) lifecycleScope.launch {
                                        // Here `context` is the ComposeView's, taken from the
                                        // apply receiver, while requireContext() is the
                                        // fragment's.
                                        val localPrefs = LocalUserPrefs(context)
                                        // The first time, the sale-page flag passed to
                                        // getSalePageParams is true because the pref is still
                                        // unset. It becomes false on later opens, since the pref
                                        // is set just after this start.
                                        RNShellActivity.start(
                                            context,
                                            offer.deepLink,
                                            getSalePageParams(
                                                requireContext(),
                                                !localPrefs.hasShowSpecialOfferSalePage(),
                                                "cycle_analysis_period_sale",
                                            ),
                                            Arguments.createMap(),
                                        )
                                        localPrefs.setShowSpecialOfferSalePage(true)
                                    }
                                    else {
                                        // With no offer, the user goes to the general premium page
                                        // instead of the offer's deep link.
                                        PremiumManager.navigateToPremium(
                                            requireContext(),
                                            "cycle_analysis_v2",
                                            "cycle_analysis",
                                        )
                                    }
                                },
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Turns loading on at once, then waits until the fragment is at least started before deciding
     * whether to show the free-for-today offer.
     */
    fun onEventMainThread(event: FreeForTodayEvent) {
        Timber.d("receive free for today event, offer: ${event.offer}")

        viewModel.loadingLiveData.postValue(true)
        lifecycleScope.launchWhenStarted {

            // Premium users get no offer, and the loading flag set above stays as it is.
            if (viewModel.userPlanManager.isPremium()) return@launchWhenStarted

            viewModel.refreshingState.value = true
            // The offer appears only 8000 ms after the event, with refreshingState true during the
            // wait. If the lifecycle drops below started, launchWhenStarted pauses the wait.
            delay(8000)
            viewModel.setSpecialOffer(event.offer)
            // Called after the offer is set, so whatever watches the premium repository sees the
            // update with the new offer already in place.
            viewModel.userPlanManager.premiumRepository.setPremiumUpdated()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when no cycle-analysis offer is stored, which also clears any offer set earlier.
        val offer = viewModel.specialOfferManager.getCycleAnalysis()
        viewModel.setSpecialOffer(offer)
        // The loading flag follows whether the stored cycle-analysis offer is active: false when
        // there is none, as the analysis is built only once the flag is known.
        viewModel.loadingLiveData.postValue(offer?.isActive ?: false)
    }

    /** Shows the analysis from its first card again (the host sheet was opened or collapsed). */
    fun scrollToTop() {
        // A counter rather than a flag, so each call produces a new value even when called
        // repeatedly.
        viewModel.resetCount.value++
    }

    /**
     * Follows the host sheet's slide: scale 1 is collapsed and 2 fully expanded, and the top bar
     * grows in with the progress (scale - 1).
     */
    fun updateRingLayout(scale: Float) {
        // For example, a scale of 1.5 gives a slider progress of 0.5, and 1 gives 0.
        viewModel.updateSliderProgress(scale - 1)
    }

    companion object
}
