/*
 * Supplies the home screen with a date-keyed paged list of feed cards. A Pager's factory builds a
 * fresh ContentCardsSource from the injected services each time paging starts or is invalidated,
 * and the resulting PagingData is cached in viewModelScope. The source moves back one day per
 * page. The first load, keyed to tomorrow, yields only a top card, and each later key fetches that
 * day's feed over the network with a date header card in front. Paging stops after the day
 * fourteen days before today, or right after the top card while a tutorial step is active.
 */
package com.weldetra.android.ui.homeredesign

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.feature.FeatureManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.network.NetworkResponse
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.ad.AdPrefs
import com.weldetra.android.rest.UserServicePlus
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.tutorial.TutorialManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContentListViewModel(
  private val app: Application
) : AndroidViewModel(app) {
  /**
   * Set by Injection.inject in init and handed to each ContentCardsSource the pager creates.
   */
  lateinit var userService: UserServicePlus
  lateinit var featureManager: FeatureManager
  lateinit var adPrefs: AdPrefs

  /**
   * Page size 20 is only a hint here, because load ignores the requested size and returns one
   * day's cards whatever their count.
   */
  val contentCards: LiveData<PagingData<BaseHomeFeedCard.CardItem>> = Pager(PagingConfig(pageSize = 20)) {
    ContentCardsSource(app, userService, featureManager, adPrefs)
  }.flow.asLiveData().cachedIn(viewModelScope)

  init {
    // This runs after the property initialisers above, which works only because the Pager lambda
    // reads the lateinit fields when a source is created, not when contentCards is built.
    Injection.inject(app, this)
  }

  class ContentCardsSource(
    app: Application,
    private val userService: UserServicePlus,
    private val featureManager: FeatureManager,
    private val adPrefs: AdPrefs
  ) : PagingSource<SimpleDate, BaseHomeFeedCard.CardItem>() {

    /**
     * Both Gson instances go to HomeFeed.buildCardItems, this one as gsonForContentFeed, so it
     * only sees fields marked with Expose.
     */
    private val gsonOnlyExposed = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    private val gson = Gson()
    private val localUserPrefs = LocalUserPrefs(app)

    /**
     * Passed as allowTypes to HomeFeed.buildCardItems on every network page.
     */
    private val cardTypes = arrayOf(
      "ad", "article", "group", "topic",
      "dfp", "daily_video", "dailymotion_video"
    )

    /**
     * A refresh therefore reloads the page for the day under the anchor rather than starting again
     * at the top card.
     */
    override fun getRefreshKey(state: PagingState<SimpleDate, BaseHomeFeedCard.CardItem>): SimpleDate? {
      // date of the item closest to the anchor position
      return state.anchorPosition?.let { anchorPosition ->
        state.closestItemToPosition(anchorPosition)?.date
      }
    }

    override suspend fun load(params: LoadParams<SimpleDate>): LoadResult<SimpleDate, BaseHomeFeedCard.CardItem> {
      // today is read on every load, so page keys and the fourteen-day limit follow the date at
      // the moment of that load.
      val today = SimpleDate.now()
      // A null key means the initial load, which starts one day ahead of today so the top card
      // comes first.
      val nextDate = params.key ?: today.plusDays(1)

      // Worked example: for yesterday's key, yearsSince (a count of days) is 1 plus one.
      val yearsSince = today.daysSince(nextDate) + 1
      // placeholder counts before and after this page
      val currentYrAds = yearsSince * 3
      // When yearsSince is 2, this gives 6 placeholders before and (16 - 2 - 1) * 5 = 65 after.
      val restYrsAds = (16 - yearsSince - 1) * 5

      // Only the future-day key yields the top card; every other key fetches from the network.
      return if (nextDate == today.plusDays(1)) {
        // show top card
        val topCard = BaseHomeFeedCard.CardItem.create(
          nextDate,
          CardType.HOME_TOP_CARD,
          "",
          "home_page"
        )
        LoadResult.Page(
          data = listOf(topCard),
          prevKey = null,
          nextKey = if (TutorialManager.hasActiveStep()) {
            // While a tutorial step is active the list ends with the top card, and itemsAfter is 0
            // to match.
            null
          } else {
            // Tomorrow minus one day, so the next page is today's feed.
            nextDate.plusDays(-1)
          },
          itemsBefore = currentYrAds,
          itemsAfter = if (TutorialManager.hasActiveStep()) 0 else restYrsAds
        )
      } else {
        // The request runs on the IO dispatcher and sends the day being loaded and today as
        // strings.
        when (val response = withContext(Dispatchers.IO) {
          userService.contentFeeds(nextDate.toString(), today.toString(), 1)
        }) {
          is NetworkResponse.Success -> {
            // The DATE_TEXT header goes first in each day's page, and its HomeHeaderData carries
            // the date and the current premium flag.
            val cardItems = buildList {
              // date header title
              add(
                BaseHomeFeedCard.CardItem.create(
                  date = nextDate,
                  cardType = CardType.DATE_TEXT,
                  data = HomeHeaderData(
                    date = nextDate,
                    isPremium = PremiumManager.hasPremium()
                  ),
                  pageSource = "home_page"
                )
              )
              addAll(
                HomeFeed.buildCardItems(
                  items = response.body.items,
                  date = nextDate,
                  allowTypes = cardTypes,
                  featureManager = featureManager,
                  prefs = localUserPrefs,
                  adPrefs = adPrefs,
                  gson = gson,
                  gsonForContentFeed = gsonOnlyExposed,
                  sessionToken = "today"
                )
              )
            }

            // prevKey is one day later, so scrolling up from today reloads the top card page.
            // nextKey becomes null once the following day would fall before today minus 14, so the
            // last page is the day fourteen days back.
            LoadResult.Page(
              data = cardItems,
              prevKey = nextDate.plusDays(1),
              nextKey = nextDate.plusDays(-1).takeUnless { it.isBefore(today.plusDays(-14)) },
              itemsBefore = currentYrAds,
              itemsAfter = restYrsAds
            )
          }

          else -> {
            // Any failed response is reported as a load error so the list can show it and retry.
            LoadResult.Error<SimpleDate, BaseHomeFeedCard.CardItem>(
              IllegalStateException("Content feed request failed for $nextDate")
            )
          }
        }
      }
    }

  }

  companion object

}
