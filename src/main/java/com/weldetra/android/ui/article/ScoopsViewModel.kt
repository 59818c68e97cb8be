/*
 * Holds the observed tab data and the premium flag for the scoops screen, and keeps them across
 * configuration changes. Dependencies are injected when the view model is built, and any Rx
 * subscription is cancelled when the view model is cleared.
 */
package com.weldetra.android.ui.article

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.weldetra.android.model.ArticleManager
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import javax.inject.Inject
import rx.Subscription

class ScoopsViewModel(app: Application) : AndroidViewModel(app) {
  @Inject
  lateinit var articleManager: ArticleManager
  var subscription: Subscription? = null
  private var initialized = false

  val tabData = MutableLiveData<ArticleTabData>()

  /** Whether the user has premium; the cards' premium flags follow it. */
  var isPremium = false

  init {
    // Injection runs in init, so articleManager is set before any other code in this class can use
    // it.
    Injection.inject(app, this)
  }

  override fun onCleared() {
    subscription?.unsubscribe()
    subscription = null
  }

  companion object {
    const val DEFAULT_TAB_INDEX = 0
  }

  /**
   * tabPosition is the number of header rows at the top of cards. ScoopsActivity uses it as the
   * boundary for full-width rows and for spacing.
   */
  class ArticleTabData(
      val tabPosition: Int,
      val totalCount: Int,
      val cards: List<BaseHomeFeedCard.CardItem>)

  data class MeditationCardData(
      var packageId: String? = null,
      var bgColor: Int = 0,

      var title: String? = null,
      var subTitle: String? = null,
      var imageUrl: String? = null,

      var isPremium: Boolean = false)
}
