/*
 * Connects the Play Billing library to the app's IapClient contract and exposes the results as
 * RxJava Singles. Product and purchase queries become action objects that run through the shared
 * BillingClientWrapper. The combined type runs the subscription query and the in-app query
 * separately and zips their lists into one. A purchase is started with a LaunchPurchaseAction, and
 * its result arrives later through onPurchasesUpdated, which reads the purchasingProduct,
 * accountId and purchaseListener fields. Consume and acknowledge each send one request per
 * purchase and pass the zipped outcomes to an AcknowledgeResultHandler.
 */
package com.weldetra.android.freeway.premium.iapclient

import android.app.Activity
import android.app.Application
import app.iap.billing.AcknowledgeResultHandler
import app.iap.billing.LaunchPurchaseAction
import app.iap.billing.PurchaseQueryAction
import app.iap.billing.PurchaseSingleAction
import app.iap.billing.SkuQueryAction
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.freeway.premium.BillingClientWrapper
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.prefs.PurchasePrefs
import app.errors.ErrorLogger
import app.rx.util.SharedFunctions
import java.util.Collections
import java.util.HashSet
import rx.Single
import rx.SingleSubscriber
import rx.functions.Action1
import rx.functions.Func1
import timber.log.Timber

class GoogleIapClient(
  application: Application,
  val clientWrapper: BillingClientWrapper,
  val iAppInfo: IAppInfo
) : IapClientWithProductCache(), PurchasesUpdatedListener {
  val pendingSkus = Collections.synchronizedSet(HashSet<String>())
  val purchasePrefs = PurchasePrefs(application)
  var purchaseListener: IapClientResponseListener? = null
  /**
   * Used by onPurchasesUpdated to pick the matching purchase and to set its type and consumable
   * flag. It is dereferenced with !! on both branches, so it must be non-null whenever billing
   * reports a result.
   */
  var purchasingProduct: IapProduct? = null
  /**
   * Copied into alcGlowId of the purchase that onPurchasesUpdated builds. The purchaseProduct
   * parameter of the same name shadows it and does not assign it.
   */
  var accountId: String? = null

  val billingClient: BillingClientWrapper
    get() = clientWrapper

  init {
    // Registering here lets purchase updates delivered through the wrapper reach
    // onPurchasesUpdated.
    clientWrapper.purchaseListeners.add(this)
  }

  /**
   * productIds is comma-separated, so "a,b" is queried as ["a","b"]. An unknown type throws at
   * once instead of returning a failing Single. For the combined type, both queries use the same
   * ids, and the zip fails if either query fails.
   */
  override fun queryProducts(productIds: String, type: String): Single<List<IapProduct>> {
    val productList = productIds.split(",")
    Timber.d("queryProducts: $productIds $type")
    return when (type) {
      IapProduct.TYPE_SUBS -> queryProductsInternal(productList, BillingClient.SkuType.SUBS)
      IapProduct.TYPE_INAPP -> queryProductsInternal(productList, BillingClient.SkuType.INAPP)
      IapProduct.TYPE_SUBS_AND_INAPP -> {
        val subsSingle = queryProductsInternal(productList, BillingClient.SkuType.SUBS)
        val productsSingle = queryProductsInternal(productList, BillingClient.SkuType.INAPP)
        Single.zip(subsSingle, productsSingle, SharedFunctions.concatLists) as Single<List<IapProduct>>
      }
      else -> throw Exception("queryPurchase invalid type: $type")
    }
  }

  /**
   * Follows the same type dispatch as queryProducts, but without ids, so all purchases of the
   * chosen kind are queried.
   */
  fun queryPurchases(type: String): Single<List<IapPurchase>> {
    Timber.d("queryPurchases: $type")
    return when (type) {
      IapProduct.TYPE_SUBS -> queryPurchasesInternal(BillingClient.SkuType.SUBS)
      IapProduct.TYPE_INAPP -> queryPurchasesInternal(BillingClient.SkuType.INAPP)
      IapProduct.TYPE_SUBS_AND_INAPP -> {
        val subsSingle = queryPurchasesInternal(BillingClient.SkuType.SUBS)
        val productsSingle = queryPurchasesInternal(BillingClient.SkuType.INAPP)
        Single.zip(subsSingle, productsSingle, SharedFunctions.concatPurchaseLists) as Single<List<IapPurchase>>
      }
      else -> throw Exception("queryPurchase invalid type: $type")
    }
  }

  /**
   * Each purchase is paired with its product through the cached product query. Purchases whose
   * product is not returned are left out of the map.
   */
  fun queryPurchasesWith(type: String): Single<Map<IapPurchase, IapProduct>> {
    return queryPurchases(type).flatMap { queryPurchasesWithProducts(type, it) }
  }


  override fun purchaseProduct(
      product: IapProduct,
      accountId: String?,
      activity: Activity,
      listener: IapClientResponseListener
  ) {
    Timber.d("purchaseProduct: \n${product.describe()}")
    val skuDetailsParams = SkuDetailsParams.newBuilder()
        .setSkusList(listOf(product.sku))
    // Every type other than TYPE_INAPP, including the combined type, is queried as a subscription.
    skuDetailsParams.setType(if (product.type == IapProduct.TYPE_INAPP) {
      BillingClient.SkuType.INAPP
    } else {
      BillingClient.SkuType.SUBS
    })
    val params = skuDetailsParams.build()
    // Nothing is returned. The outcome arrives later through the listener and onPurchasesUpdated.
    clientWrapper.executeRequest(LaunchPurchaseAction(this, params, activity, product,
        listener, accountId))
  }

  override fun consumeProducts(purchases: List<IapPurchase>, listener: IapClientResponseListener) {
    Timber.d("consumeProducts: \n${purchases.joinToString("\n") {"${it.productId}: ${it.token}"}}")
    // An empty list returns without ever calling the listener.
    if (purchases.isEmpty()) return
    val singles = ArrayList<Single<*>>(purchases.size)
    purchases.forEach {
      // onErrorReturn turns a failed request into a value, so one bad purchase does not fail the
      // whole zip. The third argument is 1 here and 0 in acknowledgeProducts.
      singles.add(clientWrapper.singleRequest(PurchaseSingleAction(this, it, 1))
        .onErrorReturn(SharedFunctions.nullOnError2 as Func1<Throwable, IapPurchase?>))
    }
    // The zipped results and the original list go to AcknowledgeResultHandler. Errors that still
    // escape are logged through premiumError.
    Single.zip(singles, SharedFunctions.purchasesFromArgs)
      .subscribe(AcknowledgeResultHandler(purchases, listener, 1),
        ErrorLogger.premiumError as Action1<Throwable>)
  }

  override fun acknowledgeProducts(purchases: List<IapPurchase>,
      listener: IapClientResponseListener) {
    Timber.d("acknowledgeProducts: \n${purchases.joinToString("\n") {"${it.productId}: ${it.token}"}}")
    // As with consume, an empty list means the listener is never called.
    if (purchases.isEmpty()) return
    val singles = ArrayList<Single<*>>(purchases.size)
    purchases.forEach {
      singles.add(clientWrapper.singleRequest(PurchaseSingleAction(this, it, 0))
        .onErrorReturn(SharedFunctions.nullOnError3 as Func1<Throwable, IapPurchase?>))
    }
    // This mirrors consumeProducts, with flag 0 and purchaseCheckError as the error logger.
    Single.zip(singles, SharedFunctions.purchasesFromArgs)
      .subscribe(AcknowledgeResultHandler(purchases, listener, 0),
        ErrorLogger.purchaseCheckError as Action1<Throwable>)
  }

  private fun queryProductsInternal(
      productIds: List<String>,
      type: String): Single<List<IapProduct>> {
    Timber.d("queryProductsInternal  $type: ${productIds.joinToString(", ")}")
    return clientWrapper.singleRequest(SkuQueryAction(this, productIds, type))
  }

  private fun queryPurchasesInternal(type: String): Single<List<IapPurchase>> {
    Timber.d("queryPurchasesInternal $type")
    return clientWrapper.singleRequest(PurchaseQueryAction(this, type))
  }

  override fun onPurchasesUpdated(
      billingResult: BillingResult,
      purchases: MutableList<Purchase>?
  ) {
    val billingResponseCode = billingResult.responseCode
    // only the purchase of the product currently being bought is reported
    val purchase = purchases?.firstOrNull { it.skus.contains(purchasingProduct?.sku) }

    // Success needs both an OK code and a purchase whose skus include the product being bought. An
    // OK result without that purchase is reported as a failure that still carries responseCode OK.
    if (billingResponseCode == BillingClient.BillingResponseCode.OK && purchase != null) {
      // productId takes only the first sku. The purchase counts as consumable only when the
      // product is in-app.
      val iapPurchase = IapPurchase(token = purchase.purchaseToken,
          productId = purchase.skus.firstOrNull(), purchaseTime = purchase.purchaseTime,
          orderId = purchase.orderId,
          alcGlowId = accountId,
          acknowledged = purchase.isAcknowledged,
          consumable = purchasingProduct!!.type == IapProduct.TYPE_INAPP,
          type = purchasingProduct!!.type,
          store = IapProduct.STORE_GOOGLE)
      purchaseListener?.onPurchased(
          status = true,
          message = billingResult.debugMessage,
          responseCode = billingResult.responseCode,
          purchase = iapPurchase,
          product = purchasingProduct!!)
    } else {
      // This branch also dereferences purchasingProduct, so it fails if no purchase is in
      // progress.
      purchaseListener?.onPurchased(
          status = false,
          message = billingResult.debugMessage,
          responseCode = billingResult.responseCode,
          purchase = null,
          product = purchasingProduct!!)
    }
  }

  companion object {
    /**
     * Turns a SkuDetails callback into the subscriber's result. OK gives a list of products, or an
     * empty list when the library passes null. Any other code gives an error carrying the debug
     * message.
     */
    @JvmStatic
    fun handleSkuDetailsResult(
        subscriber: SingleSubscriber<in List<IapProduct>>,
        skuType: String,
        billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
      val responseCode = billingResult.responseCode
      if (responseCode == BillingClient.BillingResponseCode.OK) {
        subscriber.onSuccess(skuDetailsList?.map {
          IapProduct(
              sku = it.sku,
              title = it.title,
              description = it.description,
              priceCurrencyCode = it.priceCurrencyCode,
              priceAmountMicros = it.priceAmountMicros,
              introductoryPriceAmountMicros = it.introductoryPriceAmountMicros,
              introductoryPricePeriod = it.introductoryPricePeriod,
              introductoryCycles = it.introductoryPriceCycles.toString(),
              freeTrialPeriod = it.freeTrialPeriod,
              type = when (it.type) {
                // A SKU type other than SUBS or INAPP becomes an empty string.
                BillingClient.SkuType.SUBS -> IapProduct.TYPE_SUBS
                BillingClient.SkuType.INAPP -> IapProduct.TYPE_INAPP
                else -> ""
              },
              store = IapProduct.STORE_GOOGLE
          )
        } ?: emptyList())
      } else {
        subscriber.onError(Exception(billingResult.debugMessage))
      }
      // Logging runs after the subscriber has been notified and includes each item's raw JSON.
      Timber.d("queryProductsInternal "
          + "$skuType: $responseCode\n "
          + skuDetailsList?.joinToString("\n") { it.originalJson })
    }
  }
}
