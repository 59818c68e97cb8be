/*
 * Builds the card at the top of the home feed from an inflated binding whose placeholders get
 * minimum heights worked out from the screen width and fixed entry sizes. The constructor fills
 * three ComposeViews: two with lambdas from HomeTopCardSingletons, and one with log shortcuts
 * driven by a HomeTopCardViewModel scoped to the hosting activity. That view model's LiveData and
 * flags decide whether the shortcuts show, how they fade, and whether firstLogItemPlaceholder is
 * visible.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.databinding.CardHomeTopBinding
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.ui.homeredesign.HomeTopCardViewModel
import com.weldetra.android.ui.homeredesign.shortcuts.LogShortcuts
import timber.log.Timber

class HomeTopCard(context : Context) : BaseHomeFeedCard(context) {
    companion object {
        /**
         * Horizontal margins in dp; smtHeight subtracts their 32 dp sum from the screen width.
         */
        val smtBaseMargin = 12
        val smtExtraMargin = 20
        /**
         * Float division is needed here, because 9 / 16 in Int is 0 and would make smtHeight zero.
         */
        private val smtAspectRatio = 9 / 16f
        private val entryBaseHeight = 60
        private val entryPaddingBottom = 16
        private val entryPaddingTop = 4

        /** The chart card entries under the top card: their height and paddings. */
        val cardHeight = entryBaseHeight.dp
        val cardPaddingTop = entryPaddingTop.dp
        val cardPaddingBottom = entryPaddingBottom.dp
    }

    val binding: CardHomeTopBinding

    /**
     * This is recomputed on every read. For example, a 1080 px screen where 32 dp is 96 px gives
     * (1080 - 96) * 0.5625 = 553.5, which init truncates to 553.
     */
    val smtHeight: Float
        get() = (resources.displayMetrics.widthPixels - PixelUtils.dpToPx(smtExtraMargin + smtBaseMargin, resources)) * smtAspectRatio

    /**
     * The sum is 60 + 4 + 16 = 80 dp in pixels, which equals cardHeight plus both card paddings.
     */
    val entryHeight: Float
        get() = PixelUtils.dpToPx(entryBaseHeight + entryPaddingTop + entryPaddingBottom, resources)

    init {
        binding = CardHomeTopBinding.inflate(LayoutInflater.from(context), this, true)
        binding.placeHolderEntries.minimumHeight = entryHeight.toInt()
        binding.placeHolderSmt.minimumHeight = smtHeight.toInt()

        binding.chartContainer.setContent {
            HomeTopCardSingletons.lambda1()
        }
        binding.cardsContainer.setContent {
            HomeTopCardSingletons.lambda2()
        }

        // This throws ClassCastException unless the context is an AppCompatActivity.
        val activity = context as AppCompatActivity
        binding.logShortcutsContainer.setContent {
            // The view model and everything composed below it are scoped to the hosting activity
            CompositionLocalProvider(LocalViewModelStoreOwner provides activity) {
                // With the activity as owner, viewModel() returns the instance held by that
                // activity rather than one per card.
                val homeTopCardViewModel: HomeTopCardViewModel = viewModel()

                // Both states start at false until the LiveData emits, and they are nullable, so
                // the checks below use == true and != true and treat null as false.
                val needAddPeriod by homeTopCardViewModel.cycleLiveData.observeAsState(false)
                val inPeriod by homeTopCardViewModel.ovulationLiveData.observeAsState(false)

                val alphaAnim by animateFloatAsState(
                    targetValue = if (homeTopCardViewModel.logShortcutsVisible.value) 1f else 0f
                )

                // Keyed on isFavoriteVisible, so the View placeholder is updated each time the
                // flag changes and stays in step with the branch below.
                LaunchedEffect(homeTopCardViewModel.isFavoriteVisible) {
                    binding.firstLogItemPlaceholder.visibility = if (homeTopCardViewModel.isFavoriteVisible) View.VISIBLE else View.GONE
                }
                if (homeTopCardViewModel.isFavoriteVisible) {
                    Timber.tag("homeTopCardViewModel").d("vm:${homeTopCardViewModel.hashCode()}" + homeTopCardViewModel.logItems.hashCode().toString() + homeTopCardViewModel.logItems.joinToString(",") { it.toString() })
                    LogShortcuts(
                        Modifier.fillMaxSize().alpha(alphaAnim),
                        logItems = homeTopCardViewModel.logItems,
                        dailyLog = homeTopCardViewModel.dailyLog,
                        ovulationTestCount = homeTopCardViewModel.opkLogCount,
                        useSpotName = inPeriod != true,
                        isCompact = false,
                        showExtras = needAddPeriod == true
                    )
                }
            }
            // This runs inside the log shortcuts composition, so the loading content and zero
            // elevation are applied only once that content composes.
            binding.loadingView.setContent {
                HomeTopCardLoading()
            }
            elevation = 0f
        }
    }

    /** The home page's list shows this card at its top, in its own holder. */
    override fun createViewHolder(): BaseHomeFeedViewHolder = HomeTopCardViewHolder(this)
}
