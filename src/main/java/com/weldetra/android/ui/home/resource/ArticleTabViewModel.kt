/*
 * Holds the state behind an article tab: a list of article categories and a list of meditation
 * cards. The constructor injects its dependencies and then takes the premium-status LiveData from
 * the plan manager. Calling init() starts a single cached-category load, and that load writes into
 * categoryList. onCleared cancels the load. The meditation cards come from the music library and
 * from local preferences, and the category count comes from user preferences.
 */
package com.weldetra.android.ui.home.resource

import android.app.Application
import android.content.res.Resources

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.weldetra.android.R
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.meditation.audio.content.AudioPackage
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.model.ArticleManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.article.Category
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.CardItem
import com.weldetra.android.ui.home.cards.CardType
import com.squareup.pollexor.Thumbor

import javax.inject.Inject

import rx.Subscription
import rxutil.applyApiSchedulers
import timber.log.Timber

class ArticleTabViewModel(private val app: Application): AndroidViewModel(app) {

  companion object {
    private const val DEFAULT_POSITION = 0
  }

  val resources: Resources = app.resources
  var hasLoaded = false

  val articleTabData = MutableLiveData<ArticleTabData>()
  var subscription: Subscription? = null

  /**
   * These lateinit fields stay unset until the injection call in the init block runs, so nothing
   * may read them before construction finishes.
   */
  @Inject lateinit var userPlanManager: RNUserPlanManager
  @Inject lateinit var articleManager: ArticleManager
  @Inject lateinit var thumbor: Thumbor

  private val localUserPrefs: LocalUserPrefs = LocalUserPrefs(app)

  val userPlan: MutableLiveData<*>
  val categoryList: MutableLiveData<List<Category>> = MutableLiveData()
  /**
   * This is the same LiveData object as categoryList, so a value posted to one is seen by
   * observers of the other.
   */
  val categories: MutableLiveData<List<Category>> = categoryList

  init {
    Injection.component.inject(app,this)
    // This needs userPlanManager, so it must come after the inject call on the line above.
    userPlan = userPlanManager!!.premiumStatus as MutableLiveData<*>
  }

  /** Loads the article categories once; later calls keep what was loaded. */
  fun init() {
    if (hasLoaded) return
    // The flag is set before subscribing, so a later call does nothing even if this load fails.
    hasLoaded = true
    // A failure is only logged, and categoryList keeps its previous value.
    subscription = articleManager.getCachedArticleCategories()
        .applyApiSchedulers()
        .subscribe({ categoryList.value = it.categoryList }, { Timber.e(it) })
  }

  /**
   * One card per meditation package, in library order; a package whose card was never tapped
   * shows the "new" badge.
   */
  fun getMeditationCardList(): List<MeditationCardDataV2> = MusicLibrary.packages.map {
    MeditationCardDataV2(
        packageInfo = it,
        imageUrl = it.backgroundImage,
        isNew = localUserPrefs.shouldShowOneTimeRedDot(MeditationCardDataV2.buildPackageKey(it.id))
    )
  }

  override fun onCleared() {
    // Cancelling here keeps a pending load from writing into categoryList after the model is
    // cleared.
    subscription?.unsubscribe()
    subscription = null
  }

  /**
   * Counts the categories before the first one that is not [Category.isAvailable];
   * for app purpose 3 the count is at most one.
   */
  fun countVisibleArticles(categories: List<Category>)
      = if (UserPrefs.getInstance(app).appPurpose == 3) {
        // An empty list gives 0, and five categories give 1.
        Math.min(categories.size, 1)
      } else {
        // For example, available, available, unavailable, available gives 2.
        categories.takeWhile(Category::isAvailable).size
      }


  class ArticleTabData(val categoryCount: Int,
                       val freeCount: Int,
                       val cards: List<CardItem>)

  fun buildCardItem(date: SimpleDate, type: CardType, data: Any?): CardItem {
    /**
     * Every card built here gets the "articles" tag.
     */
    return CardItem.create(date, type, data, "articles");
  }

  data class MeditationCardData(
      val packageId: String,
      val bgColor: Int,
      val title: String,
      val subTitle: String?,
      val imageUrl: String?,
      var isPremium: Boolean
  )

  data class MeditationCardDataV2(
      val packageInfo: AudioPackage,
      val subTitleRes: Int = R.plurals.total_session_number,
      val imageUrl: String?,
      var isNew: Boolean
  ) {

    companion object {
      fun buildPackageKey(packageId: String): String {
        // Package id "abc" gives "meditation_pkg_abc", the one-time red-dot key read by
        // getMeditationCardList.
        return "meditation_pkg_$packageId"
      }
    }
  }

}
