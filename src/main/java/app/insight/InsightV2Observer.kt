/*
 * LiveData observer for the insight fragment whose mode decides which value it expects and how it
 * updates the screen: health tip data for cards, the header fraction, the navigation icon, a
 * delete-mode flag, the cycle list, or combined cycle and database data. Each value arrives as
 * Any? and is cast for its mode, so each observer must be registered on a source of the matching
 * type. Modes 3, 4 and the fallback push data into the view model through loadData or
 * loadEmptyCards. Modes 2 to 4 dereference binding with !!, so they must not fire once the view is
 * gone.
 */
package app.insight

import android.view.View
import androidx.lifecycle.Observer
import com.weldetra.android.R
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs
import com.weldetra.android.ui.insightv2.InsightV2Fragment
import com.weldetra.android.ui.insightv2.InsightV2ViewModel
import com.weldetra.android.ui.insightv2.card.BaseCard
import timber.log.Timber

internal class InsightV2Observer(private val fragment: InsightV2Fragment, private val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val data = value as Map<BaseCard.CardType, BaseCard.HealthTipData>?

                Timber.d("health tip data map: " + data)

                // A null map is ignored, and a card type that has no card in the fragment is
                // skipped by the safe call below.
                if (data != null) {
                    for (type in data.keys) {
                        val card = fragment.findCard(type)
                        Timber.d("set health tip data, " + type + ", " + card)
                        fragment.findCard(type)?.setHealthTipCard(data[type])
                    }
                }
            }
            1 -> {
                val progress = value as Float
                fragment.setHeaderFraction(progress)
            }
            2 -> {
                val showClose = value as Boolean
                val navIcon: Int
                // A true flag shows the down-arrow icon and false shows the back arrow.
                navIcon = if (showClose) {
                    R.drawable.ic_keyboard_arrow_down_white_24dp
                } else {
                    R.drawable.ic_arrow_back
                }
                fragment.binding!!.toolbar.setNavigationIcon(navIcon)
            }
            3 -> {
                // The latest cycle list is read directly, so toggling delete mode reapplies the
                // empty-state check; a null list leaves the empty view untouched.
                val cycles = fragment.viewModel.periodLiveData.value
                val showDeleting = value as Boolean

                if (cycles != null) {
                    if (cycles.isEmpty()) {
                        fragment.viewModel.loadEmptyCards()
                        fragment.binding!!.emptyView.visibility = View.VISIBLE

                        fragment.showNoCycleHint()
                    } else {
                        fragment.binding!!.emptyView.visibility = View.GONE
                    }
                }

                val data = fragment.viewModel.cycleAndDbLiveData.value
                if (data != null) {
                    // Cards are reloaded with the delete flag only once cycleAndDbLiveData holds a
                    // value.
                    fragment.viewModel.loadData(data, showDeleting)
                }

                // Cards are inactive while deleting and active again once the flag clears; ids
                // with no view in the container are skipped.
                for (id in fragment.cardViewIds) {
                    val card = fragment.binding!!.cardContainer.findViewById<BaseCard>(id)
                    if (card != null) {
                        card.setCardActive(!showDeleting)
                    }
                }

                val differentiateFertilityIcon = fragment.binding!!.differentiateFertilityIcon
                differentiateFertilityIcon.visibility = if (showDeleting) View.GONE else View.VISIBLE

                if (showDeleting) {
                    fragment.binding!!.premiumButton.visibility = View.GONE
                } else {
                    val premiumButton = fragment.binding!!.premiumButton
                    premiumButton.visibility = View.VISIBLE
                    // Mode 3 hits the fallback of InsightV2ClickListener, which opens premium from
                    // the float button without a plan check.
                    premiumButton.setOnClickListener(InsightV2ClickListener(fragment, 3))

                    // Plans are loaded from stored preferences; when none are saved, setUserPlans
                    // is not called and the button keeps what it had.
                    val freewayUserPlanManager = UserPlanPrefs(fragment.requireContext()).loadUserPlans()
                    if (freewayUserPlanManager != null) {
                        premiumButton.setUserPlans(freewayUserPlanManager)
                    }
                }
            }
            4 -> {
                // The emitted cycle list gets the same empty-state handling as in mode 3, and null
                // is ignored.
                val cycles = value as List<*>?

                if (cycles != null) {
                    if (cycles.isEmpty()) {
                        fragment.viewModel.loadEmptyCards()
                        fragment.binding!!.emptyView.visibility = View.VISIBLE

                        fragment.showNoCycleHint()
                    } else {
                        fragment.binding!!.emptyView.visibility = View.GONE
                    }
                }
            }
            else -> {
                val data = value as InsightV2ViewModel.CycleAndDB?
                if (data != null) {
                    // Null data is skipped; otherwise cards are reloaded, passing whether
                    // rnUserPlanManager reports premium.
                    fragment.viewModel.loadData(data, fragment.rnUserPlanManager.isPremium())
                }
            }
        }
    }

}
