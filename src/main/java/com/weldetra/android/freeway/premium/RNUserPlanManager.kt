package com.weldetra.android.freeway.premium

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.weldetra.android.freeway.premium.Constants.Plans
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.model.UserPlans
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs
import com.weldetra.android.freeway.pubsub.RNPubSub
import com.weldetra.android.freeway.rest.RNApi
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.trion.rx.WebFailAction
import com.weldetra.android.trion.exception.ResponseCodeError
import com.weldetra.android.auto.pref.BasePrefs
import com.google.gson.Gson
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.internal.operators.CachedObservable
import rx.internal.util.ScalarSynchronousObservable
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * User plans are read in three tiers: the prefs copy while "sync_time" is not past, then a
 * 10-second in-memory cache, then the server.
 */
class RNUserPlanManager constructor(val iapApi: RNApi,
                                    val rnPubSub: RNPubSub,
                                    val applicationContext: Context) {

  /** The application context, as the app's freeway module reads it. */
  @JvmField
  val context: Context = applicationContext

  @JvmField
  val premiumStatus = MutableLiveData<Boolean>()

  /** What the premium pages keep cached. */
  val premiumRepository = PremiumRepository()

  inner class PremiumRepository {
    /**
     * The premium data changed (for example a new special offer): the premium pages are told to
     * drop their cache, as SpecialOfferManager does after a trigger.
     */
    fun setPremiumUpdated() {
      rnPubSub.emitEvent("PREMIUM_CLEAR_CACHE", null, false)
    }
  }
  var lastRefreshTime = 0L
  val refreshIntervalMs = 60000L // refresh every minute
  val cacheTimeoutMs = 10000L
  var userPlansCache: Pair<Observable<UserPlans>, Long>? = null
  var subscriptionProducts: Map<IapPurchase, IapProduct>? = null
  var hasSubscriptions = false
  var currentProductId = ""

  // A free trial is offered only to a user who has held no subscription yet
  val trialEligible: Boolean
    get() = !hasSubscriptions

  fun getUserPlans(): Observable<UserPlans> {
    UserPlanPrefs(applicationContext).loadUserPlans()?.let { plans ->
      if (UserPlanPrefs(applicationContext).getLong2("sync_time", 0L) >= System.currentTimeMillis()) {
        Timber.d("Fetching user plan from pref cache")
        return ScalarSynchronousObservable.create(plans)
      }
    }

    return getCachedUserPlans()
  }

  fun getCachedUserPlans(): Observable<UserPlans> {
    val currentTimestamp = System.currentTimeMillis()
    if (userPlansCache != null && currentTimestamp <= userPlansCache!!.second) {
      Timber.d("Fetching user plan from memory cache")
      return userPlansCache!!.first
    }

    return fetchUserPlansFromServer()
  }

  fun fetchUserPlansFromServer(): Observable<UserPlans> {
    val currentTimestamp = System.currentTimeMillis()
    Timber.d("Fetching user plan from server")
    // CachedObservable shares one network call among every subscriber of the cached observable
    // within the timeout.
    val observable: Observable<UserPlans> = CachedObservable.from(iapApi.fetchUserPlans()
        .subscribeOn(Schedulers.io())
        .flatMap { response -> storeUserPlans(response) })

    // The cache expiry is set when the call is made, not when it completes, so a call still in
    // flight is reused for up to 10 seconds.
    userPlansCache = Pair.create(observable, currentTimestamp + cacheTimeoutMs)

    return observable
  }

  fun storeUserPlans(response: JsonDataResponse<UserPlans>): Observable<UserPlans> {
    // A non-zero rc throws before anything is cached, so a failed response never
    // overwrites the stored plans or the sync time.
    if (response.getRc() != 0) throw ResponseCodeError(response.getMessage())
    val userPlans = response.getData() as UserPlans
    // cache the plans and notify listeners
    val prefs: BasePrefs = UserPlanPrefs(applicationContext)
    // The plans are written and the sync time stamped before listeners are told, so a
    // listener that reads the prefs sees the new plans.
    prefs.putString("user_plans", Gson().toJson(userPlans))
    prefs.putLong("sync_time", System.currentTimeMillis())
    rnPubSub.emitEvent("GLSKNotificationUserPlansUpdated", null, true)
    // Premium status is pushed from the freshly fetched plans, not from the cached copy.
    postPremiumStatus(hasActivePlan(Plans.PREMIUM, userPlans))
    return ScalarSynchronousObservable.create(userPlans)
  }

  fun getDfpTargetMap(): Map<String, String>? {
    UserPlanPrefs(applicationContext).loadUserPlans()?.let {
      return it.dfpTargetMap
    }

    return null
  }

  /** The targeting the server gives with the plans, sent as custom parameters of ad requests. */
  fun adCustomParams(): Map<String, String>? = getDfpTargetMap()

  fun customParams(): Map<String, String>? = getDfpTargetMap()

  /** No ads are shown to premium users. */
  fun isAdFree(): Boolean = isPremium()

  fun getPremiumDiscount(): Int {
    UserPlanPrefs(applicationContext).loadUserPlans()?.let {
      if (it.premiumDiscount > 0 &&
          it.premiumDiscountTimeEnd > System.currentTimeMillis() / 1000) {
        return it.premiumDiscount
      }
    }

    return 0
  }

  fun hasActivePlan(plan: Plans, userPlans: UserPlans): Boolean {

    // Milliseconds since the last sync; 0 when never synced or negative
    var elapsedTimeSinceFetch = System.currentTimeMillis() -
        UserPlanPrefs(applicationContext).getLong2("sync_time", 0L)

    // If "sync_time" is unset or in the future, no elapsed time is added.
    if (elapsedTimeSinceFetch < 0 || UserPlanPrefs(applicationContext).getLong2("sync_time", 0L) == 0L) {
      elapsedTimeSinceFetch = 0L
    }

    for (cur in userPlans.userPlans) {
      // Expiry is in seconds, compared against the server time plus seconds elapsed since sync;
      // e.g. time 1000 with 30 s elapsed needs timeExpired above 1030.
      if (cur.plan == plan.value &&
          cur.timeExpired > userPlans.time + elapsedTimeSinceFetch / 1000) {
        return true
      }
    }

    return false
  }

  fun getPremiumStatus(): LiveData<Boolean> {
    if (premiumStatus.value == null) {
      // If we don't have the data for premium status, we fetch from the local pref
      // and post the result
      val userPlans = UserPlanPrefs(applicationContext).loadUserPlans()
      postPremiumStatus(userPlans?.let {
        hasActivePlan(Plans.PREMIUM, it)
      } ?: false)
    }

    val currentTime = System.currentTimeMillis()
    // A server refresh runs at most once per 60 seconds, however often the status is read.
    if (lastRefreshTime + refreshIntervalMs < currentTime) {
      lastRefreshTime = currentTime
      refreshUserPlans()
    }

    return premiumStatus
  }

  fun getPremiumLiveData(): LiveData<Boolean> = getPremiumStatus()

  /** The screens that rebind when the user's plan changes observe the premium status. */
  fun userPlanLiveData(): LiveData<Boolean> = getPremiumStatus()

  fun userPlan(): LiveData<Boolean> = getPremiumStatus()

  fun getUserPlan(): LiveData<Boolean> = getPremiumStatus()

  /**
   * The plans the user holds now by their names (e.g. "premium"), comma separated, from the
   * stored plans; empty when none are held or stored.
   */
  val planName: String
    get() = UserPlanPrefs(applicationContext).loadUserPlans()?.let { userPlans ->
      Plans.values().filter { hasActivePlan(it, userPlans) }.joinToString(",") { it.value }
    } ?: ""

  /** The user's plans, from the stored copy, the short-lived cache or the server. */
  fun loadPlans(): Observable<UserPlans> = getUserPlans()

  fun refreshUserPlans() {
    getCachedUserPlans()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ }, WebFailAction(applicationContext, true) as Action1<Throwable>)
  }

  fun updateSubscriptions(subs: Map<IapPurchase, IapProduct>) {
    this.subscriptionProducts = subs
    // Despite its name, this holds the store of the most recently purchased subscription, or ""
    // when the map is empty.
    this.currentProductId = subs
        .maxByOrNull { it.key.purchaseTime }?.key?.store ?: ""
    this.hasSubscriptions = subs.anyProductHasSku()
  }

  /** True when a subscription held was bought with a free trial. */
  fun hasUsedFreeTrial(): Boolean =
    subscriptionProducts?.let { com.weldetra.android.freeway.premium.hasUsedFreeTrial(it) } ?: false

  /** Ids of the subscriptions held that were bought with an introductory price. */
  fun usedIntroductoryIds(): List<String> =
    subscriptionProducts.orEmpty().values.filter { it.introductoryPeriodUnit.isNotEmpty() }
      .map { it.productId }.distinct()

  /** Ids of the subscriptions held that were bought with a free trial. */
  fun usedFreeTrialIds(): List<String> =
    subscriptionProducts.orEmpty().values.filter { it.freeTrialPeriod.isNotEmpty() }
      .map { it.productId }.distinct()

  fun isPremium(): Boolean {
    return getPremiumStatus().value ?: false
  }

  fun postPremiumStatus(isPremium: Boolean) {
    // Posted to the main looper so the LiveData value is set on the main thread even when called
    // from the IO scheduler.
    Handler(Looper.getMainLooper()).post {
      // Make a post on the same main thread
      premiumStatus.value = isPremium
    }
  }
}

fun Map<IapPurchase, IapProduct>.anyProductHasSku(): Boolean {
  return values.any { it.sku.isNotEmpty() }
}

/** A subscription bought with a product that has a free trial means the trial has been used. */
fun hasUsedFreeTrial(subs: Map<IapPurchase, IapProduct>): Boolean {
  return subs.values.any { it.freeTrialPeriod.isNotEmpty() }
}
