/*
 * Reacts to LiveData changes for a ScoopsActivity and reads the value according to mode. Mode 0
 * takes tab data and posts a DeferredTask to the scoops list's message queue. Any other mode takes
 * a premium flag, copies it into the view model and its cards, then sets the tab data again. When
 * no tab data exists yet, it loads cached categories instead.
 */
package scoops

import androidx.lifecycle.Observer
import app.callbacks.ResponseCallbackDispatcher
import com.weldetra.android.ui.article.Category
import com.weldetra.android.ui.article.ScoopsActivity
import com.weldetra.android.ui.article.ScoopsViewModel
import com.weldetra.android.ui.home.cards.CardType
import app.ui.listeners2.ErrorLogger
import rx.Observable
import app.rx.util.SharedFunctions
import app.article.tab.DeferredTask
import rxutil.applyApiSchedulers

internal class ScoopsObserver(
        private val activity: ScoopsActivity,
        private val mode: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                // A null value skips the post.
                val responseData = t as ScoopsViewModel.ArticleTabData?
                responseData?.cards?.let {
                    activity.binding.scoopsList.post(
                            DeferredTask(activity, responseData, it, 1)
                    )
                }
            }
            else -> {
                // A null flag leaves everything unchanged.
                val isPremium = t as Boolean?
                if (isPremium != null) {
                    val viewModel = activity.viewModel
                    viewModel.isPremium = isPremium
                    val tabData = viewModel.tabData.value
                    if (tabData != null) {
                        // Card flags are changed in place while holding the tabData monitor, so
                        // other code that synchronizes on it never sees a half-updated list.
                        synchronized(viewModel.tabData) {
                            for (card in tabData.cards) {
                                val cardData = card.data
                                if (cardData is Category) {
                                    cardData.isPremium = isPremium
                                } else if (cardData is ScoopsViewModel.MeditationCardData) {
                                    cardData.isPremium = isPremium
                                }
                            }
                            if (isPremium) {
                                // Drop the premium promotion card once the user is premium
                                if (tabData.cards.first().type == CardType.PREMIUM_PROMOTION) {
                                    val cards = tabData.cards.filter { it.type != CardType.PREMIUM_PROMOTION }
                                    viewModel.tabData.value =
                                            ScoopsViewModel.ArticleTabData(tabData.tabPosition, -1, cards)
                                } else {
                                    // Setting the same object again still notifies observers, so
                                    // views pick up the changed card flags.
                                    viewModel.tabData.value = tabData
                                }
                            } else {
                                viewModel.tabData.value = tabData
                            }
                        }
                    } else {
                        // With no tab data yet, cached categories are delivered through
                        // ResponseCallbackDispatcher with the value 10, and the subscription is
                        // kept on the view model.
                        val observable = viewModel.articleManager.getCachedArticleCategories()
                        viewModel.subscription = observable.applyApiSchedulers()
                                .subscribe(ResponseCallbackDispatcher(viewModel, 10), { ErrorLogger.genericError.call(it) })
                    }
                }
            }
        }
    }
}
