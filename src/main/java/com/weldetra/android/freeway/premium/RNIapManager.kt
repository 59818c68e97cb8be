/*
 * Bridges Google Play Billing to a React Native layer. It connects the billing client, launches
 * purchase flows, sends each new purchase to a server for verification, then consumes or finalizes
 * it and refreshes the user's plans. A PurchaseInfo holding the sku, alcGlowId and consumability
 * is cached in PurchasePrefs before a flow starts, then matched back to Play's purchases by sku
 * and later by orderId. Every billing call is wrapped in a Runnable that runs at once when
 * connected, or after a successful setup otherwise. Two SyncOnSubscribe helpers turn
 * callback-based queries into Observables by polling until enough results arrive, an error is
 * recorded or a timeout passes.
 */
package com.weldetra.android.freeway.premium

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Pair

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.prefs.PurchasePrefs
import com.weldetra.android.freeway.rest.RNApi
import com.weldetra.android.trion.exception.ResponseCodeError
import com.weldetra.android.trion.rest.JsonDataResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.util.Currency
import java.util.UUID

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.observables.SyncOnSubscribe
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Registered as the billing client's purchase listener, so Play reports finished purchase flows to
 * onPurchasesUpdated below. The listener is a var because endConnection clears it.
 */
class RNIapManager(
  private val context: Context,
  private val iapApi: RNApi,
  private val userPlanManager: RNUserPlanManager,
  private var listener: RNIapManager.BillingUpdatesListener?) : PurchasesUpdatedListener {

  /**
   * Holds the long-lived dependencies so callers supply only the listener. Each create call builds
   * a new manager, and with it a new billing client and a new connection attempt.
   */
  class Factory(
    private val context: Context,
    private val iapApi: RNApi,
    private val userPlanManager: RNUserPlanManager
  ) {

    fun create(listener: RNIapManager.BillingUpdatesListener?): RNIapManager {
      return RNIapManager(context, iapApi, userPlanManager, listener)
    }
  }

  /* BillingClient object instance to communicate with Google Play */
  val billingClient: BillingClient

  /**
   * Local store for cached PurchaseInfo records and tokens, used through the PurchasePrefs
   * extensions defined below.
   */
  private val purchasePrefs: PurchasePrefs
  /* Keep track of all purchases that were sent to be consumed for {@link #consumeAsync} */
  private val consumingTokens: HashSet<String>
  /**
   * Only a successful setup sets this, to true. While it is false, each request starts its own
   * connection attempt and runs when that setup succeeds.
   */
  var connected: Boolean = false

  init {
    // The application context outlives any activity, so the billing client built from it keeps no
    // activity alive. A null application context fails construction.
    val appContext1 = context.applicationContext ?: throw IllegalArgumentException(
      "Please provide a valid Context.")
    // The Play Billing library requires enablePendingPurchases before build. Registering this
    // manager as listener routes purchase results to onPurchasesUpdated.
    this.billingClient = BillingClient.newBuilder(appContext1).enablePendingPurchases().setListener(this).build()
    this.purchasePrefs = PurchasePrefs(context.applicationContext)
    this.consumingTokens = HashSet()
    Timber.d("Creating Billing client.")
    Timber.d("Start setup.")
    // The first successful setup reports to the listener and then re-checks owned purchases, so
    // purchases made while the app was not running get verified.
    startServiceConnection(object : Runnable {
      override fun run() {
        listener?.onBillingClientSetupFinished()
        queryAndVerifyPurchases()
      }
    })
  }

  enum class IapSupportStatus {
    INITIALIZING, SUPPORT_IN_APP, SUPPORT_INAPP_AND_SUBS, SUPPORT_NONE, UNKNOWN
  }

  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    val resultCode = billingResult.responseCode
    Timber.d("onPurchasesUpdated")
    // OK with a list attaches orderIds to the cached flows before the listener sees the purchases.
    // OK with a null list reports nothing. Every other code, cancel included, reaches
    // onPurchaseError.
    when (resultCode) {
      BillingClient.BillingResponseCode.OK -> {
        if (purchases != null) {
          attachOrderIds(purchases)
          listener?.onPurchasesUpdated(purchases)
        }
      }
      BillingClient.BillingResponseCode.USER_CANCELED -> {
        listener?.onPurchaseError(resultCode, "purchase canceled")
        Timber.i("onPurchasesUpdated() - user cancelled the purchase flow - skipping")
      }
      else -> {
        listener?.onPurchaseError(resultCode, "purchase failed, resultCode $resultCode")
        Timber.w("onPurchasesUpdated() got unknown resultCode: $resultCode")
      }
    }
  }

  /**
   * Query Google Play for the details of the given subscription skus.
   *
   * @param skuList          Desired sku list
   */
  fun querySkuDetailsSubscription(skuList: List<String>, responseListener: SkuDetailsResponseListener) {
    Timber.d("querySkuDetailsSubscription")
    // Built as a Runnable so the same request can run now or be handed to startServiceConnection.
    // Results go straight to the caller's listener, for example a FetchSkuDetailsSyncOnSubscribe.
    val queryRequest = Runnable {
      val params = SkuDetailsParams.newBuilder()
      params.setType(BillingClient.SkuType.SUBS).setSkusList(skuList)
      billingClient.querySkuDetailsAsync(params.build(), responseListener)
    }

    if (connected) {
      queryRequest.run()
    } else {
      // Connect first, the request runs once the setup succeeded
      startServiceConnection(queryRequest)
    }
  }

  fun endConnection() {
    // The listener is cleared before the connection ends, so verification or consume callbacks
    // still in flight report to nobody.
    listener = null
    billingClient.endConnection()
  }

  /** Query in-app and subscription purchases from Google Play, then verify the unverified ones. */
  fun queryAndVerifyPurchases() {
    Timber.d("queryAndVerifyPurchases")
    val verifyNewPurchases = Runnable {
      val startTime = System.currentTimeMillis()
      // queryPurchases returns synchronously, so both lists are ready inside this Runnable. The
      // logged timings measure only those two calls.
      val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
      val elapsedMS1 = System.currentTimeMillis() - startTime
      Timber.d("Quering purchasees elapsed time: $elapsedMS1 ms")
      if (purchasesResult.responseCode != BillingClient.BillingResponseCode.OK) {
        Timber.d("Got an error response trying to query inApp purchases: ${purchasesResult.responseCode}")
      }
      val result = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
      // A failed INAPP query may give a null list, so an empty mutable list is used and
      // subscriptions still get verified. For example, INAPP failing and SUBS returning 2
      // purchases passes those 2 on.
      val purchases = purchasesResult.purchasesList ?: mutableListOf()
      val elapsedMS2 = System.currentTimeMillis() - startTime
      Timber.d("Quering purchases and subscriptions elapsed time: $elapsedMS2 ms")
      Timber.d("Quering subscriptions result code:" + result.responseCode + ", res: " + purchases.size)
      if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        purchases.addAll(result.purchasesList.orEmpty())
      } else {
        Timber.d("Got an error response trying to query subscription purchases")
      }
      restorePurchases(purchases)
    }
    if (connected) {
      verifyNewPurchases.run()
    } else {
      // Connect first, the request runs once the setup succeeded
      startServiceConnection(verifyNewPurchases)
    }
  }

  // Attach each purchase's orderId to the first cached PurchaseInfo of its sku that has no orderId yet
  private fun attachOrderIds(purchases: List<Purchase>) {
    // Keys begin with the productId, so startsWith(sku) finds the cached flows for that sku. Only
    // the first one, in map iteration order, that still lacks an orderId is stamped with this
    // purchase's orderId.
    if (purchases.isNotEmpty()) {
      val purchasePrefsMap = purchasePrefs.purchases
      for (purchase in purchases) {
        val list = purchasePrefsMap.filter {
          it.key.startsWith(purchase.skus.first()) && it.value.orderId == null
        }.toList()
        if (list.isNotEmpty()) {
          list.first().second.orderId = purchase.orderId
        }
      }
      // Writing the whole map back is what persists the stamped orderIds.
      purchasePrefs.purchases = purchasePrefsMap
    }
  }

  fun querySkuDetailsInApp(skuList: List<String>, responseListener: SkuDetailsResponseListener) {
    Timber.d("querySkuDetailsInApp")
    val queryRequest = Runnable {
      val params = SkuDetailsParams.newBuilder()
      params.setType(BillingClient.SkuType.INAPP).setSkusList(skuList)
      billingClient.querySkuDetailsAsync(params.build(), responseListener)
    }
    if (connected) {
      queryRequest.run()
    } else {
      // Connect first, the request runs once the setup succeeded
      startServiceConnection(queryRequest)
    }
  }

  /**
   * Verify the given purchases that are not verified locally yet.
   *
   * @param purchases List of [Purchase] owned by the user.
   */
  private fun restorePurchases(purchases: List<Purchase>) {
    Timber.d("restorePurchases")
    Timber.d("getUnverifiedProduct start -----------------------------------")
    val unverifiedPurchases = mutableListOf<Purchase>()

    for (purchase in purchases) {
      Timber.d("Owned Subscription: " + purchase.skus.first())
      Timber.d("Detail: " + purchase.toString())
      // A token already recorded locally is skipped, so purchases finalized earlier are not sent
      // to the server again on every query.
      if (!purchasePrefs.hasInLocal(purchase.purchaseToken)) {
        unverifiedPurchases.add(purchase)
      }
    }
    Timber.d("getUnverifiedProduct end -----------------------------------")
    Timber.d("got unverifiedPurchase size: ${unverifiedPurchases.size}")

    if (unverifiedPurchases.isNotEmpty()) {
      // attachOrderIds rewrites the prefs, so the map is read again afterwards. Each purchase is
      // then paired with the cached record carrying its orderId. If there is none, info is null
      // and verifyPurchase builds a fallback record.
      attachOrderIds(unverifiedPurchases)
      val purchasePrefsMap = purchasePrefs.purchases
      for (purchase in unverifiedPurchases) {
        val info = purchasePrefsMap.values.find { it.orderId == purchase.orderId }
        verifyPurchase(purchase, info)
      }
    }
  }

  fun consumeProduct(token: String, info: PurchaseInfo) {
    if (info.isConsumable) {
      Timber.d("consumeProduct")
      // Tokens are only ever added to consumingTokens, so a token is consumed at most once per
      // manager instance, even if verification succeeds twice.
      if (consumingTokens.contains(token)) {
        Timber.d("Token was already scheduled to be consumed - skipping...")
        return
      }
      consumingTokens.add(token)

      val onConsumeListener = ConsumeResponseListener { consumeResult: BillingResult, consumedToken: String? ->
        val responseCode = consumeResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
          // finalizePurchase runs only on OK. The listener hears the consume result either way,
          // together with the record passed to consumeProduct.
          finalizePurchase(consumedToken!!, info)
        }
        listener?.onConsumeFinished(responseCode, info)
      }
      val consumeRequest = Runnable {
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build(), onConsumeListener)
      }

      if (connected) {
        consumeRequest.run()
      } else {
        // Connect first, the request runs once the setup succeeded
        startServiceConnection(consumeRequest)
      }
    } else {
      // if not a consumable product, like a init price subscription, we just finalizePurchase
      finalizePurchase(token, info)
    }
  }

  /** Start Billing Flow to Google Play. */
  fun initiatePurchaseFlow(skuDetails: SkuDetails, activity: Activity, isConsumable: Boolean, alcGlowId: String?) {
    Timber.d("initiatePurchaseFlow")

    val purchaseFlowRequest = Runnable {
      // We will cache alcGlowId as it will used when verifyPurchase later
      val currentPurchases = purchasePrefs.purchases
      val info = PurchaseInfo(skuDetails.sku, alcGlowId, isConsumable)
      // The key is derived from the sku, alcGlowId and flag: sku gold, alcGlowId x and consumable
      // false give goldxfalse. A second flow with the same three values overwrites that record,
      // including any orderId it had.
      currentPurchases[info.key] = info
      purchasePrefs.purchases = currentPurchases
      val params = BillingFlowParams.newBuilder()
        .setSkuDetails(skuDetails)
        .build()

      // launchBillingFlow returns at once; the purchase result arrives later in
      // onPurchasesUpdated.
      billingClient.launchBillingFlow(activity, params)
    }

    if (connected) {
      purchaseFlowRequest.run()
    } else {
      // Connect first, the request runs once the setup succeeded
      startServiceConnection(purchaseFlowRequest)
    }
  }

  private fun startServiceConnection(task: Runnable?) {
    Timber.d("startServiceConnection")
    billingClient.startConnection(object : BillingClientStateListener {

      override fun onBillingSetupFinished(billingResult: BillingResult) {
        val billingResponseCode = billingResult.responseCode
        Timber.d("Set up finished. Response Code: $billingResponseCode")
        // The task runs only after an OK setup. On any other code it is dropped, and no callback
        // reaches the caller; getPurchaseHistory then ends with its timeout error. Each call
        // starts a fresh connection attempt.
        if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
          connected = true
          task?.run()
        }
        lastResultCode = billingResponseCode
      }

      override fun onBillingServiceDisconnected() {
      }
    })
  }

  private var lastResultCode = 0

  fun verifyPurchase(purchase: Purchase, purchaseInfo: PurchaseInfo?) {
    Timber.d("verifyPurchases")
    // The token is removed through removeInLocal before verifying and recorded again only by
    // removePurchase in finalizePurchase. A purchase whose verification or consumption fails is
    // therefore picked up again by restorePurchases.
    purchasePrefs.removeInLocal(purchase.purchaseToken)
    // Without a cached record, the purchase is treated as non-consumable with no alcGlowId. It
    // carries its orderId, so equals matches it by order.
    val info = purchaseInfo ?: PurchaseInfo(purchase.skus.first(), null, false).apply {
      orderId = purchase.orderId
    }
    val alcGlowId = info.alcGlowId

    Timber.d("verifyToken")
    val orderId = purchase.orderId
    val pkg = purchase.packageName
    val token = purchase.purchaseToken
    val productId = purchase.skus.first()
    // An empty or null orderId becomes a random UUID, so the server always receives a non-empty
    // order id. A purchase without an orderId gets a different UUID on each attempt.
    val realOrderId = if (TextUtils.isEmpty(orderId)) UUID.randomUUID().toString() else orderId
    Timber.i("Verify order %s", realOrderId)
    iapApi.verify(pkg, realOrderId, productId, token, alcGlowId, IapProduct.STORE_GOOGLE)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap { response: JsonDataResponse<*> ->
        if (response.rc != 0) {
          // A non-zero rc becomes a ResponseCodeError, which lands in the error handler below and
          // reports onPurchaseVerified(false).
          throw ResponseCodeError(response.message)
        }
        Observable.just(Pair(purchase, response.data))
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // consumeProduct is called before the listener is told, so onPurchaseVerified(true) can
        // arrive while the consume request is still pending.
        consumeProduct(it.first.purchaseToken, info)
        listener?.onPurchaseVerified(true, info)
      }, {
        Timber.e(it.toString())
        listener?.onPurchaseVerified(false, info)
      })
  }

  /** Starts the Play purchase flow for a plan the React Native side buys: not consumable, no alc id. */
  fun startPurchaseFlow(activity: Activity, skuDetails: SkuDetails) {
    initiatePurchaseFlow(skuDetails, activity, false, null)
  }

  /** A verified purchase that needs no consuming or acknowledging is finalized straight away. */
  fun handlePurchaseVerified(token: String, info: PurchaseInfo) {
    finalizePurchase(token, info)
  }

  /**
   * Acknowledges a verified purchase with Google Play; only an acknowledged purchase is
   * finalized.
   */
  fun acknowledgePurchase(token: String, info: PurchaseInfo) {
    val acknowledgeRequest = Runnable {
      billingClient.acknowledgePurchase(
        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()) { billingResult ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
          // acknowledged is set on the record before it is stored, so the cached record shows it.
          // On a non-OK result nothing is stored or reported.
          info.acknowledged = true
          finalizePurchase(token, info)
        }
      }
    }
    if (connected) {
      acknowledgeRequest.run()
    } else {
      // Connect first, the request runs once the setup succeeded
      startServiceConnection(acknowledgeRequest)
    }
  }

  /**
   * The skus the user has bought before, subscriptions and in-app, from Google Play's purchase
   * history.
   */
  fun getPurchaseHistory(): Observable<List<String>> {
    // 2 matches the two queries PurchaseHistoryQueryRequest sends, SUBS then INAPP, and each
    // response counts once, failed or not. The queries start here, before anyone subscribes, and
    // the timeout clock started when the subscriber was constructed.
    val historySubscriber = FetchPurchaseHistorySyncOnSubscribe(2)
    val historyRequest = PurchaseHistoryQueryRequest(this, historySubscriber)
    if (connected) {
      historyRequest.run()
    } else {
      // Connect first, the request runs once the setup succeeded
      startServiceConnection(historyRequest)
    }
    // The subscriber is typed to emit Any, so its single emission, the receivedSkus list, is cast
    // back to List<String>.
    @Suppress("UNCHECKED_CAST")
    return Observable.create(historySubscriber).map { it as List<String> }
  }

  private fun finalizePurchase(token: String, info: PurchaseInfo) {
    // The token is recorded and the record is stored under its key, replacing the one cached when
    // the flow started. Only then is the user's plan cache refreshed and the outcome reported
    // through onUserPlanCacheUpdated.
    purchasePrefs.removePurchase(token)
    purchasePrefs.addPurchase(info)
    userPlanManager.fetchUserPlansFromServer().subscribe({
      Timber.d("UserPlan fetch success")
      listener?.onUserPlanCacheUpdated(true)
    }, {
      Timber.e(it, "UserPlan fetch failed")
      listener?.onUserPlanCacheUpdated(false)
    })
  }

  fun toProductResultMap(skuDetailsList: List<SkuDetails>,
                         invalidIds: WritableArray,
                         purchasedSkuList: List<String>): WritableMap {
    val result = Arguments.createMap()
    val products = Arguments.createArray()
    for (skuDetails in skuDetailsList) {
      val item = Arguments.createMap()
      item.putString("product_id", skuDetails.sku)
      item.putString("title", skuDetails.title)
      item.putString("description", skuDetails.description)
      // Micros are passed unscaled as a double: a price of 0.99 arrives as 990000.0.
      item.putDouble("price_amount_micros",
        skuDetails.priceAmountMicros.toDouble())
      item.putString("price_currency_code", skuDetails.priceCurrencyCode)
      // Currency.getInstance throws IllegalArgumentException for a code it does not know, which
      // aborts building the whole map.
      val currencyId = Currency.getInstance(skuDetails.priceCurrencyCode)
      item.putString("price_currency_symbol", currencyId.symbol)
      // The introductory offer is included only when Play returns one and the sku is not in
      // purchasedSkuList. For example, a sku found in the user's purchase history gets no
      // introductory_price.
      if (!TextUtils.isEmpty(skuDetails.introductoryPrice)
        && !purchasedSkuList.contains(skuDetails.sku)) {
        val introductoryPriceMap = Arguments.createMap()
        introductoryPriceMap.putDouble("price_amount_micros",
          skuDetails.introductoryPriceAmountMicros.toDouble())
        // Cycles are sent as a string, so 3 becomes "3". period_unit is Play's raw ISO 8601
        // period, such as P1M.
        introductoryPriceMap.putString("period_number_of_units",
          skuDetails.introductoryPriceCycles.toString())
        introductoryPriceMap.putString("period_unit",
          skuDetails.introductoryPricePeriod)
        item.putMap("introductory_price", introductoryPriceMap)
      }
      products.pushMap(item)
    }
    result.putArray("products", products)
    result.putArray("invalid_identifiers", invalidIds)
    return result
  }

  fun toTransactionMap(purchase: Purchase): WritableMap {
    val result = Arguments.createMap()
    val transaction = Arguments.createMap()
    // Without an orderId, a fresh UUID is used, so repeated calls for the same such purchase give
    // different transaction ids.
    val transactionId = if (TextUtils.isEmpty(purchase.orderId)) UUID.randomUUID().toString() else purchase.orderId
    transaction.putString("transaction_id", transactionId)
    transaction.putString("product_id", purchase.skus.first())
    transaction.putString("token", purchase.purchaseToken)
    transaction.putString("package_name", purchase.packageName)
    transaction.putString("alc_glow_id", "")
    result.putMap("transaction", transaction)
    return result
  }

  /**
   * Callbacks to the owner of the manager. None fire once endConnection has cleared the listener.
   */
  interface BillingUpdatesListener {
    fun onBillingClientSetupFinished()
    fun onPurchasesUpdated(purchases: List<Purchase>)
    fun onPurchaseVerified(success: Boolean, purchaseInfo: PurchaseInfo)
    fun onPurchaseError(resultCode: Int, errMsg: String)
    fun onConsumeFinished(resultCode: Int, purchaseInfo: PurchaseInfo)
    fun onUserPlanCacheUpdated(success: Boolean)
  }

  /**
   * Gson-stored record linking a Play purchase to its flow's alcGlowId and consumability. orderId
   * is filled in once Play reports the purchase.
   */
  class PurchaseInfo(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("alcGlowId")
    val alcGlowId: String?,
    @SerializedName("isConsumable")
    val isConsumable: Boolean) {

    /**
     * Set once Play has acknowledged the purchase; stored with the cached record.
     */
    @SerializedName("isAcknowledged")
    var acknowledged: Boolean = false

    /**
     * Built as productId, then alcGlowId if present, then the consumable flag, so the key always
     * starts with the sku, as attachOrderIds relies on. For example, gold, null and true give
     * goldtrue.
     */
    @SerializedName("id")
    var key: String = if (alcGlowId == null) productId + isConsumable.toString()
    else productId + alcGlowId + isConsumable.toString()

    @SerializedName("orderId")
    var orderId: String? = null

    /**
     * Records with an orderId compare by orderId only; the rest compare by key. For example, two
     * unstamped records for gold, null and true are equal.
     */
    override fun equals(other: Any?): Boolean {
      if (other == null) {
        return false
      }
      if (other !is PurchaseInfo) {
        return false
      }
      return if (orderId != null) {
        orderId == other.orderId
      } else {
        key == other.key
      }
    }
  }

  /**
   * Adapts SKU detail callbacks to an Observable. expectedCount counts SkuDetails items, not
   * responses, and the state passed between next calls is how many are still missing.
   */
  class FetchSkuDetailsSyncOnSubscribe(
    private val expectedCount: Int,
    private val timeoutMillis: Long = 10000) : rx.observables.SyncOnSubscribe<Any, List<SkuDetails>>(), SkuDetailsResponseListener {
    private val receivedDetails = mutableListOf<SkuDetails>()
    private var error: Throwable? = null
    private val startTime = System.currentTimeMillis()

    override fun generateState(): Any {
      Timber.d("FetchSkuDetailsSyncOnSubscribe.generateState, state: $expectedCount")
      return expectedCount
    }

    /**
     * SyncOnSubscribe keeps calling next while the subscriber has outstanding demand, so this
     * polls. It emits the list once enough details have arrived, fails on a recorded error or once
     * timeoutMillis have passed since construction, and otherwise emits nothing and returns the
     * missing count.
     */
    override fun next(state: Any, observer: Observer<in List<SkuDetails>>?): Any {
      val leftCount = state as Int
      Timber.v("perform next, leftCount: $leftCount")
      var result = leftCount
      if (observer == null) {
        Timber.d("perform next, null observer")
        return leftCount
      }
      // A state of zero means the list was emitted on the previous call, so the stream completes.
      // For example, expectedCount 3 with 3 details received emits on one call and completes on
      // the next.
      if (leftCount <= 0) {
        Timber.d("observer.onCompleted")
        observer.onCompleted()
        return 0
      }
      val updatedLeft = expectedCount - receivedDetails.size
      Timber.v("update left count: $updatedLeft")
      result = updatedLeft
      when {
        // A recorded error wins over data, so one failed response fails the stream even when other
        // responses succeeded.
        error != null -> {
          Timber.d("observer.onError, error: $error")
          observer.onError(error)
        }
        updatedLeft <= 0 -> {
          Timber.d("observer.onNext, receiveData size: ${receivedDetails.size}")
          observer.onNext(receivedDetails)
        }
        System.currentTimeMillis() - startTime > timeoutMillis -> {
          Timber.e("request timeout")
          error = Throwable("Request skulist timeout!")
          observer.onError(error)
        }
      }
      return result
    }

    /**
     * Only records results; next picks them up on its following call.
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, details: MutableList<SkuDetails>?) {
      val responseCode = billingResult.responseCode
      if (responseCode == BillingClient.BillingResponseCode.OK && details != null) {
        receivedDetails.addAll(details)
        Timber.d("fetch sku success, receivedCount: ${receivedDetails.size}")
      } else {
        Timber.d("fetch sku failed, receivedCount: ${receivedDetails.size}")
        error = Throwable("fetch sku failed, response code: $responseCode")
      }
    }
  }

  /**
   * Same polling scheme as FetchSkuDetailsSyncOnSubscribe, but totalCount counts responses rather
   * than items, and the emitted value is the collected sku list.
   */
  class FetchPurchaseHistorySyncOnSubscribe(
    private val totalCount: Int,
    private val timeoutMillis: Long = 10000) : rx.observables.SyncOnSubscribe<Any, Any>(), PurchaseHistoryResponseListener {
    private val receivedSkus = mutableListOf<String>()
    private var responseCount = 0
    private var error: Throwable? = null
    private val startTime = System.currentTimeMillis()

    override fun generateState(): Any {
      return totalCount
    }

    override fun next(state: Any?, observer: Observer<in Any>?): Any {
      val leftCount = state as Int
      Timber.v("perform next, leftCount: $leftCount")
      var result = leftCount
      if (observer == null) {
        Timber.d("perform next, null observer")
        return leftCount
      }
      if (leftCount <= 0) {
        Timber.d("observer.onCompleted")
        observer.onCompleted()
        return 0
      }
      // With totalCount 2 and both responses in, updatedLeft is 0, so receivedSkus is emitted and
      // the next call completes. With only one response in after 10 seconds, the stream ends with
      // the timeout error.
      val updatedLeft = totalCount - responseCount
      Timber.v("update left count: $updatedLeft")
      result = updatedLeft
      when {
        error != null -> {
          Timber.d("observer.onError, error: $error")
          observer.onError(error)
        }
        updatedLeft <= 0 -> {
          Timber.d("observer.onNext, receiveData size: ${receivedSkus.size}")
          observer.onNext(receivedSkus)
        }
        System.currentTimeMillis() - startTime > timeoutMillis -> {
          Timber.e("request timeout")
          error = Throwable("Request skulist timeout!")
          observer.onError(error)
        }
      }
      return result
    }

    override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecordList: MutableList<PurchaseHistoryRecord>?) {
      val responseCode = billingResult.responseCode
      if (responseCode == BillingClient.BillingResponseCode.OK && purchaseHistoryRecordList != null) {
        purchaseHistoryRecordList.forEach {
          // Only the first sku of each history record is kept.
          receivedSkus.add(it.skus.first())
        }
        Timber.d("fetch sku success, receivedCount: ${receivedSkus.size}")
      } else {
        Timber.d("fetch sku failed, receivedCount: ${receivedSkus.size}")
        error = Throwable("fetch sku failed, response code: $responseCode")
      }
      // Counted after both branches, so every answer, successful or not, moves the count toward
      // totalCount.
      responseCount++
    }
  }
}

/**
 * The purchases RNIapManager started or finalized, keyed by PurchaseInfo.key; the same records
 * PurchasePrefs.purchaseInfoMap reads as legacy ones. Decoded afresh on every read, so changes
 * reach storage only when assigned back.
 */
private var PurchasePrefs.purchases: MutableMap<String, RNIapManager.PurchaseInfo>
  get() {
    // The TypeToken keeps the generic map type for Gson. A missing entry reads as "{}", which
    // decodes to an empty map.
    val type = object : TypeToken<MutableMap<String, RNIapManager.PurchaseInfo>>() {}.type
    return Gson().fromJson(getString2("purchase_info_map", "{}"), type)
  }
  set(value) = putString("purchase_info_map", Gson().toJson(value))

/**
 * True once the token has been verified and finalized on this device.
 */
private fun PurchasePrefs.hasInLocal(token: String): Boolean =
  containsInStringSet("verified_token_set", token)

private fun PurchasePrefs.removeInLocal(token: String) {
  // Undoes what removePurchase records, so hasInLocal reports false for this token until
  // finalizePurchase runs for it again.
  removeVerifiedToken(token)
}

/**
 * The token's purchase is no longer pending: it leaves the new set and counts as verified.
 */
private fun PurchasePrefs.removePurchase(token: String) {
  addVerifiedToken(token)
}

/**
 * Stores the finalized purchase under its key, replacing the record its flow started with.
 */
private fun PurchasePrefs.addPurchase(info: RNIapManager.PurchaseInfo) {
  // Reads, modifies and writes the map through the purchases property, so its setter persists the
  // change.
  purchases = purchases.also { it[info.key] = info }
}
