/*
 * Connects the app's in-app billing calls to the store's IapHelper. Product and owned-purchase
 * queries go into a queue and run one at a time: drainQueue starts the first task and sets
 * queryInProgress, and finishTask removes that task, clears the flag and starts the next. While
 * iapHelper is null, each queued query fails with StoreNotSupportedException, and payment and
 * consume calls do nothing. Acknowledging needs no store call and reports success at once.
 */
package com.weldetra.android.freeway.premium.iapclient

import android.app.Activity
import android.app.Application
import app.iap.billing.PurchaseQueryAction
import app.iap.billing.SkuQueryAction
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.prefs.PurchasePrefs
import com.samsung.android.sdk.iap.lib.helper.IapHelper
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo
import com.samsung.android.sdk.iap.lib.vo.ErrorVo
import app.freeway.dispatch.CallbackDispatcher
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

class SamsungIapClient(
  application: Application,
  internal val appInfo: IAppInfo
) : IapClientWithProductCache() {

  /**
   * One pending query paired with the subscriber that receives its result or its error.
   */
  internal class QueryTask(
    val type: Type,
    val productIds: String,
    val productType: String,
    val subscriber: SingleSubscriber<Any>
  ) {
    enum class Type {
      PRODUCT,
      PURCHASE
    }
  }

  internal val purchasePrefs = PurchasePrefs(application)

  init {
    appInfo.logout()
  }

  internal var iapHelper: IapHelper? = null
  internal var isAvailable = false
  /**
   * The head task is the running one while queryInProgress is true.
   */
  internal val queryTasks = ArrayList<QueryTask>()
  /**
   * Only finishTask clears this flag, so each started task must reach finishTask or every later
   * query waits forever.
   */
  internal var queryInProgress = false

  override fun purchaseProduct(
    product: IapProduct,
    payload: String?,
    activity: Activity,
    listener: IapClientResponseListener
  ) {
    Timber.d(
        "purchaseProduct: isAvailable:$isAvailable iapHelper:${iapHelper != null}\n" +
            product.describe()
    )
    val itemId = product.productId
    // Each payment gets a fresh random pass-through value, while the caller's payload goes only to
    // the CallbackDispatcher with the product.
    val passThroughParam = UUID.randomUUID().toString()
    // With a null helper no payment starts and the listener is never called.
    iapHelper?.startPayment(itemId, passThroughParam, true,
        CallbackDispatcher(listener, product, payload, 1))
  }

  override fun consumeProducts(products: List<IapPurchase>, listener: IapClientResponseListener) {
    // An empty list returns without calling the listener.
    if (products.isEmpty()) return
    Timber.d("consumeProducts: isAvailable:$isAvailable iapHelper:${iapHelper != null}")
    Timber.d("consumeProducts: \n${products.joinToString("\n") { it.describe() }}")
    // Tokens are joined with commas and a null token becomes empty, so tokens "a", null, "b" give
    // "a,,b".
    iapHelper?.consumePurchasedItems(products.joinToString(",") { it.token.orEmpty() }) { errorVo, consumeList ->
      handleConsumeResult(listener, products, errorVo, consumeList)
    }
  }

  override fun acknowledgeProducts(
    products: List<IapPurchase>,
    listener: IapClientResponseListener
  ) {
    if (products.isEmpty()) return
    Timber.d("acknowledgeProducts: isAvailable:$isAvailable iapHelper:${iapHelper != null}")
    Timber.d("acknowledgeProducts: \n${products.joinToString("\n") { it.describe() }}")
    // Passes the input list both as the originals and as the acknowledged purchases.
    listener.onAcknowledged(true, "samsumg pay no need to acknowledge", products,
        products)
  }

  override fun queryProducts(productIds: String, type: String): Single<List<IapProduct>> {
    @Suppress("UNCHECKED_CAST")
    val key = Single
        .create(SkuQueryAction(productIds, type, this)) as Single<List<IapProduct>>
    // The query fails with a timeout if no result arrives within 10 seconds.
    return key
        .timeout(SETUP_TIME_OUT, TimeUnit.SECONDS)
  }

  @Suppress("UNCHECKED_CAST")
  internal fun queryPurchases(type: String): Single<List<IapPurchase>> {
    // Owned-purchase lookups get 20 seconds before timing out.
    return (Single
        .create(PurchaseQueryAction(type, this)) as Single<List<IapPurchase>>)
        .timeout(QUERY_PURCHASES_TIME_OUT, TimeUnit.SECONDS)
  }

  fun queryPurchasesWith(type: String): Single<Map<IapPurchase, IapProduct>> {
    // If the purchase query errors, the product step never runs.
    return queryPurchases(type).flatMap { queryPurchasesWithProducts(type, it) }
  }

  internal fun finishTask(task: QueryTask) {
    // QueryTask does not override equals, so this removes this exact instance.
    queryTasks.remove(task)
    queryInProgress = false
    drainQueue()
  }

  // Starts the first queued query unless one is still running.
  internal fun drainQueue() {
    if (queryInProgress) return
    if (queryTasks.isNotEmpty()) {
      val task = queryTasks[0]
      when (task.type) {
        QueryTask.Type.PRODUCT -> {
          Timber.d("queryProducts: ${task.productIds} ${task.productType} \n" +
              "isAvailable:$isAvailable iapHelper:${iapHelper != null}")
          // The flag is set before the helper call, so a drainQueue call made while the query runs
          // returns early.
          queryInProgress = true
          if (iapHelper != null) {
            iapHelper?.getProductsDetails(task.productIds,
                SamsungQueryCallback(task, this))
          } else {
            // failTask calls finishTask, which drains again, so with no helper every queued task
            // fails in this one pass.
            failTask(task)
          }
        }
        QueryTask.Type.PURCHASE -> {
          queryInProgress = true
          // Any other type throws out of drainQueue to its caller; the subscriber gets no error
          // and the task stays queued with the flag set.
          val type = when (task.productType) {
            IapProduct.TYPE_INAPP -> "item"
            IapProduct.TYPE_SUBS -> "subscription"
            IapProduct.TYPE_SUBS_AND_INAPP -> "all"
            else -> throw Exception("queryPurchase invalid type: ${task.productType}")
          }
          Timber.d("queryPurchases: isAvailable:$isAvailable iapHelper:${iapHelper != null}")
          if (iapHelper != null) {
            iapHelper?.getOwnedList(type,
                SamsungQueryCallback(this, task))
          } else {
            failTask(task)
          }
        }
      }
    }
  }

  internal fun failTask(task: QueryTask) {
    // The subscriber gets the error before the next task is started.
    task.subscriber.onError(StoreNotSupportedException(IapProduct.STORE_SAMSUNG))
    finishTask(task)
  }

  companion object {
    private val SETUP_TIME_OUT = 10L
    private val QUERY_PURCHASES_TIME_OUT = 20L

    /**
     * Reports a consume result to the listener, matching the returned purchase IDs against each
     * purchase's token.
     */
    internal fun handleConsumeResult(
      listener: IapClientResponseListener,
      purchases: List<IapPurchase>,
      vo: ErrorVo?,
      list: ArrayList<ConsumeVo>?
    ) {
      Timber.d("consumeProductsResp: ${vo?.dump() ?: "errorVo null"}")
      Timber.d("consumeProductsResp: ${list?.joinToString("\n") { it.dump() } ?: "consumeList null"}")
      // A missing ErrorVo or any error code counts as failure, with nothing consumed.
      if (vo == null || vo.errorCode != IapHelper.IAP_ERROR_NONE) {
        listener.onConsumed(false, vo?.errorString ?: IapClient.unknownErrorMessage,
            purchases, emptyList())
        return
      }

      if (list == null) {
        // A successful reply without a list reports success, but with no purchases marked
        // consumed.
        listener.onConsumed(true, vo.errorString, purchases, emptyList())
      } else {
        // For purchases with tokens A and B and a reply listing only A, just the A purchase is
        // reported consumed.
        val purchaseIds = list.map { it.purchaseId }
        listener.onConsumed(true, vo.errorString, purchases,
            purchases.filter { purchaseIds.contains(it.token) })
      }
    }
  }
}
