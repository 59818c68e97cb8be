/*
 * Builds the home tab's feed of cards, grouped by date, and publishes them through cardsByDate.
 * loadDailyCards marks a date as requested, adds today's fixed cards and the partner card, then
 * turns cached or fetched daily content into card items in handleDailyData. Every change to the
 * cards locks cardsByDate and starts from latestCards, so edits made before a postValue is
 * delivered are not lost. The view model registers with Train in init, and its onEvent handlers
 * trigger removals, network calls and re-checks of today's cards. All Rx subscriptions share one
 * CompositeSubscription, which is unsubscribed in onCleared.
 */
package com.weldetra.android.ui.home

import android.app.Application
import android.content.res.Resources
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.weldetra.android.R
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.data.HomeDailyData
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.event.DailyLogCardUpdateEvent
import com.weldetra.android.event.HideByCardNameEvent
import com.weldetra.android.event.HomeCardDismissEvent
import com.weldetra.android.event.NudgePartnerClickEvent
import com.weldetra.android.event.PollVoteEvent
import com.weldetra.android.event.PregnancyTestLoggedEvent
import com.weldetra.android.event.TopicUpvoteEvent
import com.weldetra.android.feature.FeatureManager
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.job.PushJob
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.prima.App
import com.weldetra.android.prima.PrimaIntentUtils
import com.weldetra.android.prime.ad.AdPrefs
import com.weldetra.android.prime.community.rest.GroupService
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.OpkLogRepository
import com.weldetra.android.roomdb.StatusHistoryRepository
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.common.PullerFragment
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.CardItem
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.home.cards.CardType.ANNOUNCEMENT_BAR
import com.weldetra.android.ui.home.cards.CardType.BABY_REGISTRY_CARD
import com.weldetra.android.ui.home.cards.CardType.CONFIRM_PERIOD
import com.weldetra.android.ui.home.cards.CardType.DAILY_LOG
import com.weldetra.android.ui.home.cards.CardType.DAILY_LOG_AND_PREMIUM
import com.weldetra.android.ui.home.cards.CardType.DATE_TEXT
import com.weldetra.android.ui.home.cards.CardType.NURTURE_DOWNLOAD_CARD
import com.weldetra.android.ui.home.cards.CardType.PARTNER_LOG_CARD
import com.weldetra.android.ui.home.cards.CardType.PERIOD_RESTART_CARD
import com.weldetra.android.ui.home.cards.CardType.PREMIUM_PROMOTION
import com.weldetra.android.ui.home.cards.CardType.REMINDER_CARD
import com.weldetra.android.ui.home.cards.CardType.VIDEO_CONTEST
import com.weldetra.android.ui.home.cards.PremiumPromotionCard
import com.weldetra.android.ui.home.cards.VideoContestCard
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.android.video.rest.VideoApi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Provider
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class DailyContentTabViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * These lateinit fields are filled by GlowApplication.inject in the init block; none of the
     * property initializers below read them.
     */
    @Inject lateinit var dailyInfoManager: DailyInfoManager
    @Inject lateinit var dailyLogRepository: DailyLogRepository
    @Inject lateinit var featureManager: FeatureManager
    @Inject lateinit var adPrefs: AdPrefs
    @Inject lateinit var userService: UserService
    @Inject lateinit var statusHistoryRepository: StatusHistoryRepository
    @Inject lateinit var pregnantStatusManager: PregnantStatusManager
    @Inject lateinit var groupServiceProvider: Provider<GroupService>
    @Inject lateinit var opkLogRepository: OpkLogRepository
    @Inject lateinit var rnUserPlanManager: RNUserPlanManager
    @Inject lateinit var videoApi: VideoApi

    private val application = app
    private val resources: Resources = application.resources
    private val userPrefs = UserPrefs(application)
    private val partnerPrefs: PartnerPrefs = PartnerPrefs(application)
    private val wholeLifePrefs = WholeLifePrefs(application)
    private val localUserPrefs: LocalUserPrefs = LocalUserPrefs(application)

    /**
     * Set to true by checkCardsChanged when a constant card for today was missing; nothing in this
     * class resets it.
     */
    internal var cardsChanged = false
    /**
     * Read by handleDailyData: while false, today's feed gets a premium promotion card and other
     * dates' headers get true as the second HomeHeaderData argument.
     */
    private var isPremium = false

    /**
     * Maps each date to its cards keyed by card id; the inner LinkedHashMap keeps insertion order,
     * and storing a card under an existing id replaces it in its old position.
     */
    internal val cardsByDate: MutableLiveData<MutableMap<SimpleDate, LinkedHashMap<String, CardItem>>> =
        MutableLiveData()

    // The map most recently posted to cardsByDate, which may not be dispatched yet.
    private var latestCards: MutableMap<SimpleDate, LinkedHashMap<String, CardItem>>? = null

    private val cardItems = mutableMapOf<String, CardItem>()

    private val subscriptions = CompositeSubscription()
    /**
     * Captured once when the view model is created; SimpleDate.today() is called separately where
     * a fresh date is needed.
     */
    private val today = SimpleDate.today()

    /**
     * Holds the dates already requested, as strings. A date stays until its content fails to load,
     * so each date is fetched once for the life of this view model unless a fetch fails.
     */
    private val requestedDates = HashSet<String>()
    private val gsonOnlyExposed: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    private val gson: Gson = Gson()

    private val cardPriorities: Map<CardType, Int> = mapOf(
        ANNOUNCEMENT_BAR to 2,
        DAILY_LOG_AND_PREMIUM to 3,
        CONFIRM_PERIOD to 4,
        PERIOD_RESTART_CARD to 5,
        DATE_TEXT to 6,
        BABY_REGISTRY_CARD to 7,
        NURTURE_DOWNLOAD_CARD to 8,
        REMINDER_CARD to 9,
        DAILY_LOG to 10,
        PARTNER_LOG_CARD to 11
    )

    /**
     * Flattens the cards of every date, not just today, in date order and then card order. As a
     * LiveData map it is recomputed only while observed, so its value can lag behind cardsByDate.
     */
    internal val todayCards: LiveData<List<CardItem>> = cardsByDate.map {
        it.values.flatMap { cards -> cards.values }
    }

    /**
     * Set from outside and passed on by loadDailyCards.
     */
    var periodRelatedData: PeriodManager.PeriodRelatedData? = null

    init {
        // Injection runs before registration, so event handlers never see uninitialized lateinit
        // fields.
        GlowApplication.inject(app, this)
        Train.getInstance().register(this)
    }

    override fun onCleared() {
        // Cancelling pending calls keeps their main-thread callbacks from touching a cleared view
        // model.
        subscriptions.unsubscribe()
        Train.getInstance().unregister(this)
    }

    /**
     * A repeat call for a date that was already requested returns at once, unless the earlier
     * load failed.
     */
    fun loadDailyCards(date: SimpleDate) {
        // The string form is the key, so two SimpleDate values with the same toString share one
        // entry.
        val dateStr = date.toString()
        // Each date is loaded only once, unless its fetch fails.
        synchronized(requestedDates) {
            // The check and the add happen under one lock, so two concurrent callers can't both
            // start a load for the same date.
            if (requestedDates.contains(dateStr)) {
                return
            }
            requestedDates.add(dateStr)
        }

        if (today == date) {
            updateCards(makeConstantTodayCards())
        }
        loadPeriodRelatedCards(periodRelatedData, date)
        // The partner card needs both a partner id and a first name; if either is empty, a partner
        // card stored earlier for this date is removed.
        if (!TextUtils.isEmpty(partnerPrefs.partnerId) && !TextUtils.isEmpty(partnerPrefs.firstName)) {
            updateCards(listOf(CardItem.create(date, PARTNER_LOG_CARD, "", "today")))
        } else {
            val cardId = CardItem.makeId(PARTNER_LOG_CARD, date)
            removeCard(date, cardId)
        }

        // Cached daily data is used when present. Otherwise the content is fetched off the main
        // thread, and the result is handled on the main thread. A fetch error un-marks the date,
        // so the next call for it asks again.
        val dailyData = dailyInfoManager.dailyDataByDate[date]
        if (dailyData != null) {
            handleDailyData(dailyData)
        } else {
            // The server receives both the requested date and today.
            val subscription = userService.getUserDailyContentV3(
                date.toString(), today.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response -> handleDailyData(response) },
                        { synchronized(requestedDates) { requestedDates.remove(dateStr) } })
            // Kept in subscriptions so the fetch is cancelled in onCleared.
            subscriptions.add(subscription)
        }
    }

    fun loadPeriodRelatedCards(periodRelatedData: PeriodManager.PeriodRelatedData?, date: SimpleDate) {
        subscriptions.add(
            rnUserPlanManager.getUserPlans()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { }
                .subscribe( {  }, { })
        )
    }

    /**
     * Returns the prefs-driven cards for today after removing every baby registry and nurture
     * download card from all dates, so passing the result to updateCards replaces them instead of
     * duplicating them. For example, with status 2 and the package missing, it returns two cards;
     * with any other status, it returns an empty list and both types are gone.
     */
    private fun makeConstantTodayCards(): List<CardItem> {
        SimpleDate.today()
        val cards: MutableList<CardItem> = mutableListOf()

        if (userPrefs.status != 2) {
            Observable.fromCallable { }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { }
        }
        removeCardsOfType(BABY_REGISTRY_CARD)
        removeCardsOfType(CardType.NURTURE_DOWNLOAD_CARD)
        if (userPrefs.status == 2) {
            cards.add(createCardItem(today, BABY_REGISTRY_CARD, today))
            val nurtureApp = App.KAYLEE
            // The download card is added only when the given package is not installed on the
            // device.
            if (!PrimaIntentUtils.isAppInstalled(getApplication<Application>(), "com.weldetra.android.nurture")) {
                cards.add(createCardItem(today, NURTURE_DOWNLOAD_CARD, today))
            }
        }

        return cards
    }

    /**
     * Does nothing when the date has no map or the id is absent, so no value is posted. Otherwise
     * it edits the stored map in place and posts that same instance.
     */
    private fun removeCard(date: SimpleDate, cardId: String) {
        synchronized(cardsByDate) {
            // latestCards is preferred because postValue dispatches later; cardsByDate.value would
            // still lack edits that are queued.
            val cards = latestCards ?: cardsByDate.value
            val map = cards?.get(date)
            if (map != null && map.containsKey(cardId)) {
                map.remove(cardId)
                latestCards = cards
                cardsByDate.postValue(cards)
            }
        }
    }

    private fun addCard(item: CardItem) {
        updateCards(listOf(item))
    }

    /**
     * Copies each date's map without cards of the given type; dates left empty keep their key.
     * Nothing happens before any map exists.
     */
    private fun removeCardsOfType(type: CardType) {
        synchronized(cardsByDate) {
            (latestCards ?: cardsByDate.value)?.let { map ->
                val newMap = map.mapValues {
                    val newCardMap = LinkedHashMap<String, CardItem>()
                    it.value.forEach { card ->
                        if (card.value.type != type) {
                            newCardMap[card.key] = card.value
                        }
                    }
                    newCardMap
                }.toMutableMap()
                latestCards = newMap
                cardsByDate.postValue(newMap)
            }
        }
    }

    /**
     * Upserts each card by id under its own date, creating the date entry when needed. Starting
     * from an empty map, [A today, B tomorrow] gives {today: {A}, tomorrow: {B}}; a later A' with
     * A's id replaces A in place.
     */
    internal fun updateCards(cards: List<CardItem>) {
        synchronized(cardsByDate) {
            val map = latestCards ?: cardsByDate.value ?: LinkedHashMap()
            cards.forEach {
                val innerMap = map[it.date] ?: LinkedHashMap()
                innerMap[it.id] = it
                map[it.date] = innerMap
            }
            latestCards = map
            cardsByDate.postValue(map)
        }
    }

    companion object {
        /**
         * Used as the insertion index that puts the date header at the front of the batch.
         */
        const val initialCount = 0
    }

    /**
     * Passed with each day's items to HomeFeed.buildCardItems.
     */
    private val feedItemTypes = arrayOf("ad", "article", "group", "topic", "dfp", "daily_video",
        "dailymotion_video", "separator", "section_header", "daily_poll", "section_footer")

    private fun handleDailyData(dailyData: HomeDailyData) {
        // Daily data whose date can't be parsed is dropped without any change.
        val date = SimpleDate.parse(dailyData.date) ?: return
        val items: MutableList<CardItem> = HomeFeed.buildCardItems(dailyData.items,
                date, feedItemTypes, featureManager, localUserPrefs, adPrefs, gson,
                gsonOnlyExposed, "today").toMutableList()
        // Only the first announcement becomes a card.
        if (localUserPrefs.showAnnouncement() && dailyData.announcements.size > 0) {
            items.add(createCardItem(date, ANNOUNCEMENT_BAR,
                    dailyData.announcements[0]))
        }
        if (today == date && !isPremium) {
            val title = resources.getString(R.string.upgrade_to_premium)
            val content = resources.getString(R.string.upgrade_to_premium_read_articles_leading_physicians)
            items.add(createCardItem(today, PREMIUM_PROMOTION,
                    PremiumPromotionCard.PremiumPromotionData(title, content, "home today tab", "articles")))
        }
        if (today != date) {
            // The header is first within this batch. Cards already stored for the date, such as
            // the partner card added in loadDailyCards, stay ahead of it in the inner map.
            items.add(initialCount, createCardItem(date, DATE_TEXT,
                    DailyTabFragment.HomeHeaderData(date, !isPremium)))
        }

        // Only the first video contest card is considered.
        val videoContestCard = items.firstOrNull { it.type == VIDEO_CONTEST }
        if (today == date) {
            // Contest data is requested only for today and only while the card's data is not yet
            // VideoContestData.
            if (videoContestCard != null &&
                    videoContestCard.data !is VideoContestCard.VideoContestData) {
                val videoContestSubscription = videoApi.getVideoContests()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result -> }, { })
                subscriptions.add(videoContestSubscription)
            }
        } else {
            // On other dates the contest card is dropped; when there is none, the list is
            // unchanged.
            items.remove(videoContestCard)
        }
        updateCards(items)
    }

    /**
     * Removes, on every date, each card whose data is a HomeFeed with the given name. It builds
     * new maps rather than editing the stored ones.
     */
    fun onEvent(event: HideByCardNameEvent) {
        val name = event.cardName

        synchronized(cardsByDate) {
            (latestCards ?: cardsByDate.value)?.let { dateMap ->
                val newMap = dateMap.mapValues {
                    val newCardMap = LinkedHashMap<String, CardItem>()
                    it.value.forEach { card ->
                        val cardContentItem = card.value.data
                        val removeCard = cardContentItem is HomeFeed &&
                                cardContentItem.name == name
                        if (!removeCard) {
                            newCardMap[card.key] = card.value
                        }
                    }
                    newCardMap
                }.toMutableMap()
                latestCards = newMap
                cardsByDate.postValue(newMap)
            }
        }
    }

    fun onEvent(event: TopicUpvoteEvent) {
        // Sends 1 for an upvote and 0 otherwise; the result leaves the cards untouched.
        subscriptions.add(groupServiceProvider.get()
            .likeTopic(event.topicId, if (event.upvoted) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { }))
    }

    fun onEvent(event: HomeCardDismissEvent) {
        // Uses removeCard, so a card that is already gone causes no post.
        removeCard(event.date, event.cardId)
    }

    fun onEvent(event: PollVoteEvent) {
        val option = event.option
        subscriptions.add(
            Observable.fromCallable {
                option
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}))
    }

    fun onEvent(event: DailyLogCardUpdateEvent) {
        // Only schedules PushJob; no card is changed here.
        PushJob.schedule()
    }

    fun onEvent(event: NudgePartnerClickEvent) {
        dailyInfoManager.nudgePartner(event.date)
    }

    fun onEvent(event: PullerFragment.OnPullSuccessEvent) {
        // Returns early until a map for today exists in the delivered value. It acts only when a
        // partner is linked and no card with this id is stored for today.
        val todayCards: Map<String, CardItem> = cardsByDate.value?.get(today) ?: return
        val date = SimpleDate.today()
        val cardId = CardItem.makeId(PARTNER_LOG_CARD, "")
        if (!TextUtils.isEmpty(partnerPrefs.partnerId)) {
            if (!todayCards.containsKey(cardId)) {
                Observable.fromCallable { date }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { }
            }
        }
    }

    fun onEvent(event: PregnancyTestLoggedEvent) {
        // The logged test can change the prefs-driven cards, so today's constant cards are rebuilt
        // and compared.
        checkCardsChanged()
    }

    /**
     * Reads the current cards before rebuilding; since todayCards only changes on dispatch, they
     * reflect the state before this call. Each current type cancels matching rebuilt types. For
     * example, current [DAILY_LOG] against rebuilt [BABY_REGISTRY_CARD] leaves
     * [BABY_REGISTRY_CARD] missing, so cardsChanged becomes true.
     */
    internal fun checkCardsChanged() {
        val currents = todayCards.value?.filter { it.date == today } ?: emptyList()
        val realsOriginal = makeConstantTodayCards()

        updateCards(realsOriginal)

        val reals: List<CardType> = realsOriginal.map { it.type }.toMutableList()
        val current: List<CardType> = currents.map { it.type }

        val missing = reals.toMutableList()
        missing.removeAll(current)
        if (missing.isNotEmpty()) {
            cardsChanged = true
        }
    }

    fun createCardItem(date: SimpleDate, cardType: CardType, item: Any?): CardItem {
        // Tags the card with the same "today" label that handleDailyData passes to buildCardItems.
        return CardItem.create(date, cardType, item, "today")
    }
}
