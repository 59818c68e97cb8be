/*
 * An AndroidViewModel for the article tab that gets its Thumbor and ArticleManager through
 * Injection during construction. It exposes articleData as LiveData, which ArticleTabFragment
 * observes. It keeps an Rx subscription that onCleared unsubscribes, and createCardItem builds
 * CardItems tagged "articles".
 */
package com.weldetra.android.ui.home

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.weldetra.android.model.ArticleManager
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.CardItem
import com.weldetra.android.ui.home.cards.CardType
import com.squareup.pollexor.Thumbor
import javax.inject.Inject
import rx.Subscription

class ArticleTabViewModel(val app: Application) : AndroidViewModel(app) {

  /**
   * Both lateinit fields are filled by Injection.inject in init, during construction.
   */
  @Inject lateinit var thumbor: Thumbor

  @Inject lateinit var articleManager: ArticleManager

  val articleData = MutableLiveData<ArticleTabData>()

  /** Variables **/
  private var subscription: Subscription? = null
  private var loading = false

  /** resources */
  private val resources: Resources = app.resources

  data class MeditationCardData(val packageId: String, val bgColor: Int, val title: String,
                                val subTitle: String?, val imageUrl: String?, var isPremium: Boolean)

  /**
   * The value published through articleData: two counts plus the ordered cards to show.
   */
  class ArticleTabData(val unreadCount: Int,
                       val totalCount: Int,
                       val cards: List<CardItem>)

  companion object {}

  init {
    Injection.inject(app, this)
  }


  override fun onCleared() {
    if (subscription != null) {
      subscription!!.unsubscribe()
    }
    subscription = null
  }


  // util
  private fun createCardItem(date: SimpleDate, type: CardType, data: Any?): CardItem {
    return CardItem.create(date, type, data, "articles")
  }
}
