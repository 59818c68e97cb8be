/*
 * Coordinates in-app purchases across the Samsung and Google store clients. It starts purchase
 * flows on the client that owns a product's store, and merges product and purchase queries from
 * both stores into one result. It also reacts to the clients' purchase, consume and acknowledge
 * callbacks. A successful purchase is recorded in PurchasePrefs as a new token and a stub. A
 * successful consume or acknowledge marks tokens verified, drops their stubs and refetches plans
 * through RNUserPlanManager. Each client callback is then forwarded to the optional listener.
 */
package com.weldetra.android.freeway.premium

import rx.functions.Action1
import android.app.Activity
import android.content.Context
import app.callbacks.IapPlanRefreshAction
import app.callbacks.IapVerifyAction
import app.callbacks.PlanFetchCallback
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.freeway.premium.iapclient.GoogleIapClient
import com.weldetra.android.freeway.premium.iapclient.IapClient
import com.weldetra.android.freeway.premium.iapclient.IapClientResponseListener
import com.weldetra.android.freeway.premium.iapclient.SamsungIapClient
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.model.PurchaseStub
import com.weldetra.android.freeway.premium.prefs.PurchasePrefs
import com.weldetra.android.freeway.rest.RNApi
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Implements IapClientResponseListener and passes itself to the store clients, so their results
 * come back through the overrides below.
 */
class IapAgent(context: Context,
               val iAppInfo: IAppInfo,
               val glowIapApi: RNApi,
               val googleClient: GoogleIapClient,
               val samsungClient: SamsungIapClient,
               val userPlanManager: RNUserPlanManager
) : IapClientResponseListener {

  /**
   * Uses the application context, not the Context passed in. It holds the tokens and stubs that
   * onPurchased adds and onConsumedOrAcknowledged updates.
   */
  val purchasePrefs = PurchasePrefs(context.applicationContext)

  /**
   * Each client callback is forwarded here after the agent's own handling; when null, nothing is
   * forwarded.
   */
  var listener: IapAgentEventListener? = null

  /**
   * The parameter shadows the listener property. Success and error both go to PlanFetchCallback
   * with that listener, told apart only by the integer argument.
   */
  fun queryAndRestoreAllPurchases(listener: IapAgentEventListener?) {
    userPlanManager.fetchUserPlansFromServer().subscribe(
        PlanFetchCallback(listener, 0),
        Action1<Throwable>(PlanFetchCallback(listener, 1)::call))
  }

  /**
   * The request runs on an io thread and its outcome is delivered on the main thread. Both
   * outcomes go to IapVerifyAction with this agent and the purchase.
   */
  fun verifyWithServer(purchase: IapPurchase) {
    glowIapApi.verify(iAppInfo.userId, purchase.orderId, purchase.productId,
        purchase.token, purchase.alcGlowId, purchase.store)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            IapVerifyAction(this, purchase, 0),
            Action1<Throwable>(IapVerifyAction(this, purchase, 1)::call)
        )
  }

  /**
   * The !! on token throws for a purchase with a null token, which stops the loop before the plan
   * refresh.
   */
  fun onConsumedOrAcknowledged(purchases: List<IapPurchase>) {
    Timber.d("onConsumedOrAcknowledged:\n ${purchases.joinToString("\n") { it.describe() }}")
    purchases.forEach {
      purchasePrefs.addVerifiedToken(it.token!!)
      purchasePrefs.removePurchaseStub(it)
    }

    userPlanManager.fetchUserPlansFromServer()
        .subscribe(
            IapPlanRefreshAction(this, 2),
            Action1<Throwable>(IapPlanRefreshAction(this, 3)::call))
  }

  /**
   * Any store value other than Samsung or Google, including null, throws. That makes
   * launchPurchaseFlow and verifyPurchase fail for such products.
   */
  private fun getSkuClient(store: String?): IapClient {
    return when (store) {
      IapProduct.STORE_SAMSUNG -> samsungClient
      IapProduct.STORE_GOOGLE -> googleClient
      else -> throw Exception("A purchase must through Google or Samsung")
    }
  }

  fun launchPurchaseFlow(product: IapProduct, payload: String?, activity: Activity) {
    getSkuClient(product.store).purchaseProduct(product, payload, activity, this)
  }

  fun verifyPurchase(purchase: IapPurchase) {
    Timber.d("onVerified: true ${purchase.describe()}")
    val accessStore = getSkuClient(purchase.store)
    // Consumables, and any purchase with a non-empty alcGlowId, are consumed. Other purchases are
    // acknowledged only if not yet acknowledged; otherwise no client call is made and no callback
    // fires.
    if (purchase.consumable || !purchase.alcGlowId.isNullOrEmpty()) {
      accessStore.consumeProducts(listOf(purchase), this)
    } else if (!purchase.acknowledged) {
      accessStore.acknowledgeProducts(listOf(purchase), this)
    }
  }

  /**
   * Every subscription purchase from both stores is sent to the server. The callback gets true
   * once the requests are started, even when none were found. A failing store query yields an
   * empty map rather than an error.
   */
  fun redeem(callback: ((success: Boolean, msg: String?) -> Unit)?) {
    queryPurchasesWithProducts(IapProduct.TYPE_SUBS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ purchaseProductMap ->
          purchaseProductMap.map { it.key }
              .forEach {
                verifyWithServer(it)
              }
          callback?.invoke(true, null)
        }, { })
  }

  /**
   * Samsung products come first in the result. If Google's query fails while Samsung returns [a],
   * the result is [a].
   */
  fun querySkuDetails(productIds: String, type: String): Single<List<IapProduct>> {
    val samsungProducts
        = samsungClient.queryProductsCached(productIds, type)
        .onErrorReturn { emptyList<IapProduct>() }
    val googleProducts
        = googleClient.queryProductsCached(productIds, type)
        .onErrorReturn { emptyList<IapProduct>() }

    return Single.zip(
        samsungProducts,
        googleProducts) { samsung, google -> samsung + google }
  }

  fun queryPurchases(type: String): Single<List<IapPurchase>> {
    val samsungPurchases
        = samsungClient.queryPurchases(type)
        .onErrorReturn { emptyList<IapPurchase>() }
    val googlePurchases
        = googleClient.queryPurchases(type)
        .onErrorReturn { emptyList<IapPurchase>() }

    return Single.zip(
        samsungPurchases,
        googlePurchases) { samsung, google -> samsung + google }
  }

  /**
   * On a key present in both maps, Map.plus keeps the Google value.
   */
  fun queryPurchasesWithProducts(type: String): Single<Map<IapPurchase, IapProduct>> {
    val samsungPurchases
        = samsungClient.queryPurchasesWith(type)
        .onErrorReturn { emptyMap<IapPurchase, IapProduct>() }
    val googlePurchases
        = googleClient.queryPurchasesWith(type)
        .onErrorReturn { emptyMap<IapPurchase, IapProduct>() }

    return Single.zip(
        samsungPurchases,
        googlePurchases) { samsung, google -> samsung + google }
  }

  override fun onAcknowledged(success: Boolean, msg: String?, purchases: List<IapPurchase>?, acknowledgedPurchases: List<IapPurchase>) {
    Timber.d("onAcknowledged $success $msg")
    // The prefs update and plan refresh start before the listener hears of the result. The
    // listener is told either way.
    if (success) {
      onConsumedOrAcknowledged(acknowledgedPurchases)
    }
    listener?.onAcknowledged(success, msg, purchases, acknowledgedPurchases)
  }

  override fun onConsumed(success: Boolean, msg: String, purchases: List<IapPurchase>, consumedPurchases: List<IapPurchase>) {
    Timber.d("onConsumed $success $msg")
    if (success) {
      onConsumedOrAcknowledged(consumedPurchases)
    }
    listener?.onConsumed(success, msg, purchases, consumedPurchases)
  }

  override fun onPurchased(success: Boolean, msg: String, responseCode: Int, purchase: IapPurchase?, product: IapProduct?) {
    if (success && purchase != null) {
      // Keep the new token and a stub of the purchase in the prefs
      purchasePrefs.addToStringSet("new_token_set", purchase.token)
      // The !! on productId and token throws if either is null. A null alcGlowId or orderId is
      // stored as "".
      purchasePrefs.addPurchaseStub(PurchaseStub(purchase.productId!!).apply {
        store = purchase.store
        token = purchase.token!!
        alcGlowId = purchase.alcGlowId ?: ""
        orderId = purchase.orderId ?: ""
      })

      // For the refresh product, the purchases of both types are queried and each one is sent for
      // verification.
      if (product?.productId == IapProduct.REFRESH_PRODUCT_ID) {
        queryPurchasesWithProducts(IapProduct.TYPE_SUBS_AND_INAPP)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            { purchaseProductMap ->
              purchaseProductMap.map { it.key }
                  .forEach { verifyWithServer(it) }
            }, { })
      }
    }
    // The listener is told of every purchase result, including failures and null purchases.
    listener?.onPurchased(success, msg, responseCode, purchase, product)
  }

  class Factory constructor(val context: Context,
                            val iAppInfo: IAppInfo,
                            val glowIapApi: RNApi,
                            val googleClient: GoogleIapClient,
                            val samsungClient: SamsungIapClient,
                            val userPlanManager: RNUserPlanManager) {
    /**
     * Each call builds a new agent with no listener set and its own PurchasePrefs wrapper.
     */
    fun create(): IapAgent {
      return IapAgent(context, iAppInfo, glowIapApi, googleClient, samsungClient, userPlanManager)
    }
  }
}
