/*
 * Reacts to two streams of the article tab, chosen by kind. Mode 0 takes published ArticleTabData
 * and hands its cards to a DeferredTask posted on the fragment's article list view. Any other mode
 * takes a premium flag and stores it in the view model's hasLoaded. If tab data already exists, it
 * updates the premium flags on the built cards, drops a trailing promotion card for a premium
 * user, and republishes. If no tab data exists yet, it loads the cached categories and lets
 * ArticleCategoryLoader build it.
 */
package app.article.feed

import androidx.lifecycle.Observer
import app.article.tab.DeferredTask
import app.home.observers.LoggingErrorHandler
import app.rx.util.SharedFunctions
import com.weldetra.android.data.ArticlesWithCategories
import com.weldetra.android.ui.article.Category
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.home.resource.ArticleTabFragment
import com.weldetra.android.ui.home.resource.ArticleTabViewModel
import rx.Observable

// kind 0 observes the tab data, any other kind observes the premium status
class ArticleTabObserver(
    val fragment: ArticleTabFragment,
    val kind: Int
) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (kind) {
            0 -> {
                val data = t as ArticleTabViewModel.ArticleTabData?
                data?.let { articleTabData ->
                    val cards: List<BaseHomeFeedCard.CardItem>? = articleTabData.cards
                    if (cards != null) {
                        // Posting queues the task on the list view, so it runs on the main thread
                        // after the current work; fragment.binding must be non-null here.
                        fragment.binding!!.articleList.post(
                            DeferredTask(
                                fragment,
                                articleTabData,
                                cards,
                                2
                            )
                        )
                    }
                }
            }
            else ->{
                val isPremium = t as Boolean?
                if (isPremium != null) {
                    (fragment.articleViewModel as ArticleTabViewModel).run {
                        // ArticleCategoryLoader reads hasLoaded when it builds cards, so later
                        // builds pick up this value.
                        hasLoaded = isPremium

                        val cardType = CardType.PREMIUM_PROMOTION

                        // Flags are changed on the existing card data objects. The lock is the
                        // same one ArticleCategoryLoader holds while it publishes.
                        articleTabData.getValue()?.let { it1 ->
                            synchronized(articleTabData) {
                                for (item in it1.cards) {

                                    when (val data = item.data) {
                                        is ArticleTabViewModel.MeditationCardData -> {

                                            data.isPremium = isPremium
                                        }
                                        is Category -> {

                                            data.isPremium = isPremium
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                if (isPremium == true) {

                                    val isLastPremium =
                                        it1.cards.last().cardType == cardType
                                    if (isLastPremium) {
                                        // A premium user no longer needs the promotion card
                                        val cards = it1.cards.filter { card ->
                                            card.cardType != cardType
                                        }
                                        // categoryCount stays valid because removing the last card
                                        // shifts no earlier index; promotionIndex becomes -1
                                        // because no promotion card is left.
                                        val articleTabData = ArticleTabViewModel.ArticleTabData(it1.categoryCount, -1, cards)
                                        this.articleTabData.setValue(articleTabData)
                                    } else {
                                        // Republishing the same object notifies observers so they
                                        // pick up the changed flags.
                                        articleTabData.setValue(it1)

                                    }

                                } else {
                                    // For a non-premium user no promotion card is added back; only
                                    // the flags change.
                                    articleTabData.setValue(it1)

                                }
                            }
                        } ?: run {
                            // Nothing loaded yet: load the categories and build the tab data
                            val observable = articleManager.getCachedArticleCategories()
                            // The shared transformer moves emissions to the main thread. Kind 1
                            // makes the loader build the full tab data, the subscription is kept
                            // on the model, and errors go to the retry logger.
                            subscription = (SharedFunctions.mainThreadTransformer.call(observable) as Observable<ArticlesWithCategories>)
                                .subscribe(
                                    ArticleCategoryLoader(this, 1),
                                    LoggingErrorHandler.articleRetryErrorLogger::call
                                )
                        }

                    }
                }
            }
        }
    }

}
