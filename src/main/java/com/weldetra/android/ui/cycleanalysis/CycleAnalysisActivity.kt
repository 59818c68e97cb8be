/*
 * Hosts the cycle-analysis screen, which shows the analysis content and, for users without
 * premium, a special-offer layer on top of it. onCreate reads the intent extras and sets up the
 * view model's offer, loading, refreshing and slider state before calling setContent. It then
 * records that the screen was viewed. The offer layer either opens the offer's deep link in the
 * React Native shell or falls back to the premium page. The companion builds launch intents that
 * carry the page source and, optionally, a card index.
 */
package com.weldetra.android.ui.cycleanalysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.facebook.react.bridge.Arguments
import com.weldetra.android.R
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.offer.SpecialOfferManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.ui.MaterialTransFormActivity
import com.weldetra.android.ui.cycleanalysis.compose.CycleAnalysisSpecialOfferLayer
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.android.ui.editor.getSalePageParams
import kotlinx.coroutines.launch

class CycleAnalysisActivity : MaterialTransFormActivity() {

    val viewModel: CycleAnalysisViewModel by viewModels()

    /**
     * Compose state for the offer the layer shows; it is set once in onCreate and set to null by
     * the layer's close action, which recomposes the layer without an offer.
     */
    val offerState = mutableStateOf<SpecialOfferManager.SpecialOffer?>(null)

    override fun finish() {
        super.finish()
        // Swaps the exit transition for a fade-out; it runs after super.finish() so it applies to
        // this closing.
        overridePendingTransition(0, R.anim.ca_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageSource = intent.getStringExtra(ARGS_PAGESOURCE) ?: ""
        // The card is assigned only when the index extra exists, otherwise the view model keeps
        // its own value; 0 clears it to null, 1 to 5 pick a card, and any other value, such as 9
        // or -1, selects CurrentCycle.
        if (intent != null && intent.hasExtra(ARGS_SELECTINDEX)) {
            val index = intent.getIntExtra(ARGS_SELECTINDEX, 0)
            viewModel.cycleAnalysisCard = when (index) {
                0 -> null
                1 -> CycleAnalysisCard.CycleHistory
                2 -> CycleAnalysisCard.CycleLength
                3 -> CycleAnalysisCard.PeriodEnergyIdx
                4 -> CycleAnalysisCard.FertileEnergyIdx
                5 -> CycleAnalysisCard.FertileSexPattern
                else -> CycleAnalysisCard.CurrentCycle
            }
        }

        // The offer is read once at creation and copied into offerState so the Compose layer
        // observes it and closing can clear it.
        val offer = this.viewModel.specialOfferManager.getCycleAnalysis()
        offerState.value = offer
        // The loading flag follows whether the cycle-analysis offer is active: false when there is
        // no offer, and closing the offer layer sets it to false.
        this.viewModel.loadingLiveData.value = offerState.value?.isActive ?: false
        // This value is passed to the layer as isSpecialOfferDataLoading, so the layer starts out
        // not loading.
        this.viewModel.refreshingState.value = false
        // Starts the slider progress at 1f.
        this.viewModel.updateSliderProgress(1f)
        setContent {
            Box(contentAlignment = Alignment.Center) {
                CycleAnalysisContent(
                    onClickClose = { finish() },
                    onClickAddPeriod = {
                        val intent = PeriodTrackerActivity.createIntent(
                            this@CycleAnalysisActivity,
                            "cycle_analysis"
                        )
                        startActivity(intent)
                    },
                    pageSource = pageSource
                )

                // With an initial value of false, the offer layer is composed until the premium
                // status emits true, and it disappears on recomposition once it does.
                val isSubscribed =
                    this@CycleAnalysisActivity.viewModel.userPlanManager.getPremiumStatus()
                        .observeAsState(false).value
                if (!isSubscribed) {
                    CycleAnalysisSpecialOfferLayer(
                        modifier = Modifier.fillMaxSize(),
                        offer = offerState.value,
                        isSpecialOfferDataLoading = this@CycleAnalysisActivity.viewModel.refreshingState.value,
                        onCloseClick = {
                            offerState.value = null
                            this@CycleAnalysisActivity.viewModel.loadingLiveData.value = false
                        },
                        onGoSalePageClicked = { specialOffer ->
                            if (specialOffer != null) {
                                // Runs in the activity's lifecycle scope, so the launch is
                                // cancelled if the activity is destroyed first.
                                lifecycleScope.launch {
                                    val localUserPrefs = LocalUserPrefs(this@CycleAnalysisActivity)

                                    // The flag passed to getSalePageParams is true only while the
                                    // sale page has never been shown; for example, the first tap
                                    // passes true and later taps pass false.
                                    RNShellActivity.start(
                                        this@CycleAnalysisActivity,
                                        specialOffer.deepLink,
                                        getSalePageParams(
                                            this@CycleAnalysisActivity,
                                            localUserPrefs.hasShowSpecialOfferSalePage().not(),
                                            "cycle_analysis_period_sale"
                                        ),
                                        Arguments.createMap()
                                    )
                                    // Stored after starting the shell activity, so it takes effect
                                    // from the next tap onward.
                                    localUserPrefs.setShowSpecialOfferSalePage(true)
                                }
                            } else {
                                // A null offer means there is no deep link, so navigation goes to
                                // the general premium page tagged with this screen's source names.
                                PremiumManager.navigateToPremium(
                                    this@CycleAnalysisActivity,
                                    "cycle_analysis_v2",
                                    "cycle_analysis"
                                )
                            }
                        }
                    )
                }
            }
        }
        // Saved on every onCreate, including when the activity is recreated.
        WholeLifePrefs(this).putBoolean("viewed_cycle_analysis", true)
    }

    companion object {
        private const val ARGS_PAGESOURCE = "com.weldetra.android.ui.cycleanalysis.cycleanalysis.pageSource"
        private const val ARGS_SELECTINDEX = "com.weldetra.android.ui.cycleanalysis.cycleanalysis.selectindex"

        /**
         * Adds the card index that onCreate maps to a CycleAnalysisCard.
         */
        fun createIntent(context: Context, selectIndex: Int, pageSource: String): Intent {
            return createBaseIntent(context, pageSource).apply {
                putExtra(ARGS_SELECTINDEX, selectIndex)
            }
        }

        /**
         * No index extra is added, so onCreate leaves the view model's card unchanged.
         */
        fun createIntent(context: Context, pageSource: String): Intent = createBaseIntent(context, pageSource)

        fun createBaseIntent(context: Context, pageSource: String): Intent {
            return Intent(
                context,
                CycleAnalysisActivity::class.java
            ).also {
                // Every intent built here carries the page source; onCreate still tolerates a
                // missing value.
                it.putExtra(ARGS_PAGESOURCE, pageSource)
            }
        }
    }
}
