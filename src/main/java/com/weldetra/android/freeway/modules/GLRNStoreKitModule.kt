/*
 * A React Native bridge module that exposes store purchases to JavaScript. Each request from JS
 * becomes a PremiumTask that holds its Promise and is queued in pendingTasks. performPendingTasks
 * starts these tasks only while an IapAgent exists, which happens between onHostResume and
 * onHostDestroy. Fetch results are merged into productsCache, and purchase tasks then choose from
 * that cache, preferring the Samsung entry over the Google one. A successful purchase resolves its
 * promise right away and leaves a progress dialog up until a verification callback dismisses it.
 */
package com.weldetra.android.freeway.modules

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.Toast
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableNativeArray
import com.facebook.react.bridge.ReadableNativeMap
import com.facebook.react.bridge.WritableMap
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.freeway.premium.IapAgent
import com.weldetra.android.freeway.premium.IapAgentEventListener
import com.weldetra.android.freeway.premium.hasUsedFreeTrial
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.prefs.PurchasePrefs
import com.weldetra.android.freeway.rest.response.RNStorePlan
import com.weldetra.android.prime.R
import rx.android.schedulers.AndroidSchedulers
import rx.internal.util.ScalarSynchronousSingle
import timber.log.Timber
import java.util.Currency
import java.util.LinkedHashSet
import java.util.UUID

/**
 * Instances are built through Factory. The init block registers the module for host lifecycle
 * events, so the agent is created on the first resume.
 */
class GLRNStoreKitModule(
  reactContext: ReactApplicationContext,
  val iAppInfo: IAppInfo,
  private val iapAgentFactory: IapAgent.Factory
) :
  BaseReactContextBaseJavaModule(iAppInfo, reactContext), LifecycleEventListener,
  IapAgentEventListener {
  private var purchasePrefs: PurchasePrefs

  /**
   * Decides which branch of performPendingTasks handles a queued task.
   */
  enum class PremiumTaskType {
    FetchProducts, Purchase
  }

  /**
   * A task only has planConfig set when it is a Purchase, and only has planConfigs set when it is
   * a FetchProducts. The !! in getProductToPurchase and performFetchProducts relies on this
   * pairing.
   */
  class PremiumTask(
    val type: PremiumTaskType,
    val promise: Promise,
    val planConfig: RNStorePlan?,
    val planConfigs: ArrayList<RNStorePlan>?
  ) {
    /**
     * Set to true just before removeAll is called with the finished predicate, which drops the
     * task from pendingTasks while the list's lock is held.
     */
    var finished = false

    // dont retry failed purchase
    val failedProducts: LinkedHashSet<IapProduct> = LinkedHashSet()
  }

  /**
   * Shown in onPurchased while verification runs. It is dismissed in notifyVerifyResult and
   * onPlanUpdated.
   */
  private var progressDialog: ProgressDialog? = null
  /**
   * Every change to this list is made under synchronized on the list itself. The field is never
   * reassigned in this class, so all code locks the same object.
   */
  private var pendingTasks: MutableList<PremiumTask> = arrayListOf()
  /**
   * Replaced whenever buildFetchProductsResponse runs. It can hold the same productId more than
   * once, with one entry per store.
   */
  private var productsCache: List<IapProduct> = listOf()
  /**
   * The last successful purchase, set in onPurchased. updatePlansFromResponse checks whether it
   * exists to choose between verifying it and restoring all purchases.
   */
  private var purchase: IapPurchase? = null
  /**
   * Null until the first onHostResume and again after onHostDestroy. Methods that need it return
   * early, leaving their promise unsettled.
   */
  private var iapAgent: IapAgent? = null

  override fun getName(): String {
    return "GLRNStoreKit"
  }

  init {
    reactContext.addLifecycleEventListener(this)

    purchasePrefs = PurchasePrefs(reactContext.applicationContext)
  }

  /**
   * Tells JS that product maps may carry an introductory_price entry, which createRNRespProducts
   * adds for eligible products.
   */
  override fun getConstants(): Map<String, Any>? {
    val consts = HashMap<String, Any>()
    consts["support_introductory_price"] = true
    return consts
  }


  /**
   * Resolves the promise with the store name of the most recent purchase, through processPurchases
   * and onStoreInfoLoaded. A failed query also resolves, with "Play Store", and never rejects.
   */
  @ReactMethod
  fun getStoreInfo(promise: Promise) {
    Timber.d("getStoreInfo Entry")
    val iapAgent = iapAgent ?: return
    iapAgent.queryPurchases(IapProduct.TYPE_SUBS_AND_INAPP)
      .observeOn(AndroidSchedulers.mainThread())
      .map { purchases -> processPurchases(purchases) }
      .subscribe(
        { store -> onStoreInfoLoaded(promise, store) },
        { error -> onStoreInfoError(promise, error) }
      )
  }

  private fun isUISafe(activity: Activity?): Boolean {
    return activity != null && !activity.isFinishing
  }

  // premium stuff
  @ReactMethod
  fun requestProducts(planConfigs: ReadableArray, promise: Promise) {
    // Each array entry has to be a map holding product_id and renewable. The cast and the !! below
    // throw if it is not. All plans in the call become a single FetchProducts task.
    Timber.d("RNPremiumActivity: requestProducts $planConfigs")
    val array = planConfigs as ReadableNativeArray
    val planConfigList = ArrayList<RNStorePlan>()
    for (i in 0 until array.size()) {
      val map: ReadableNativeMap = array.getMap(i)!!
      planConfigList.add(RNStorePlan(map.getString("product_id")!!, map.getBoolean("renewable")))
    }
    addFetchProductsTask(planConfigList, promise)
  }

  /**
   * The product must already be in productsCache from an earlier requestProducts fetch. Otherwise
   * performPendingTasks rejects this task with code 1.
   */
  @ReactMethod
  fun buyProduct(planConfig: ReadableMap, promise: Promise) {
    Timber.d("RNPremiumActivity: buyProduct")
    addPurchaseTask(
      RNStorePlan(
        planConfig.getString("product_id")!!,
        planConfig.getBoolean("renewable")
      ), promise
    )
  }

  @ReactMethod
  fun updatePlansFromResponse(response: ReadableMap) {
    Timber.d("RNPremiumActivity: updatePlansFromResponse $response")
    // rc and status both equal to 0 is the only case that goes on to restore or verify. Any other
    // pair shows the failed-verification toast.
    val rc = response.getInt("rc")
    val status = response.getInt("status")
    if (rc == 0 && status == 0) {
      if (purchase == null) {
        iapAgent?.queryAndRestoreAllPurchases(this)
      } else {
        val productId = response.getString("product_id")!!
        // Copied onto the stored purchase before verifyPurchase is called with it.
        // createRNRespPurchase also sends this value as alc_glow_id.
        purchase!!.alcGlowId = response.getString("alc_glow_id")
        productId == purchase!!.productId
        iapAgent?.verifyPurchase(purchase!!)
      }
    } else {
      notifyVerifyResult(false)
    }
  }

  @ReactMethod
  fun requestSubscriptionHistory(promise: Promise) {
    Timber.d("requestSubscriptionHistory")
    val iapAgent = iapAgent ?: return
    // Emits the agent's current map synchronously, or an empty map when the agent has none. The
    // error handler does nothing, so the promise is only settled on success.
    ScalarSynchronousSingle.create(iapAgent.userPlanManager.subscriptionProducts ?: emptyMap())
      .subscribe(
        { map -> onSubscriptionHistoryLoaded(this, promise, map) },
        { }
      )
  }

  /**
   * When there is no live activity, this returns before dismissing anything, so the progress
   * dialog stays up.
   */
  private fun notifyVerifyResult(result: Boolean) {
    val activity = getCurrentActivity()
    if (activity == null || !isUISafe(activity)) {
      return
    }
    if (progressDialog != null && progressDialog!!.isShowing) {
      progressDialog!!.dismiss()
    }
    val resultText = activity.getString(
      if (result) R.string.freeway_verify_success else
        R.string.freeway_verify_failed
    )
    showToast(resultText)
  }

  /**
   * Builds the map {transaction: {...}} that resolves a purchase promise. A null or empty orderId
   * is replaced by a random UUID, so transaction_id is never empty. package_name holds the value
   * of iAppInfo.getUserId().
   */
  private fun createRNRespPurchase(result: IapPurchase): WritableMap {
    val transaction = Arguments.createMap()
    transaction.putString("store", result.store)
    transaction.putString(
      "transaction_id",
      if (TextUtils.isEmpty(result.orderId)) UUID.randomUUID()
        .toString() else result.orderId
    )
    transaction.putString("product_id", result.productId)
    transaction.putString("token", result.token)
    transaction.putString("package_name", iAppInfo.getUserId())
    transaction.putString("alc_glow_id", result.alcGlowId)
    val resp = Arguments.createMap()
    resp.putMap("transaction", transaction)
    return resp
  }

  /**
   * Builds {products, invalid_identifiers} for a fetch from this fetch's products and the
   * purchases query.
   */
  private fun createRNRespProducts(
    productIds: List<String>,
    products: List<IapProduct>,
    subscriptions: List<IapPurchase>
  ): WritableMap {
    // Product ids that already appear among the user's purchases. Products with these ids are not
    // offered an introductory price.
    val consumableSubscriptions: MutableSet<String> = HashSet(subscriptions.size)
    for (s in subscriptions) {
      s.productId?.let { consumableSubscriptions.add(it) }
    }
    // Keeps one product per productId, taking the Samsung entry if there is one and otherwise the
    // first entry. For example, "pro" from both Google and Samsung becomes the Samsung entry.
    val filteredProducts: Collection<IapProduct> =
      products.groupBy { it.productId }.mapValues { (_, products) ->
        products.find { product -> product.store == IapProduct.STORE_SAMSUNG }
          ?: products[0]
      }.values
    val rnProducts: MutableList<WritableMap> =
      ArrayList(filteredProducts.size)
    for (p in filteredProducts) {
      val map = Arguments.createMap()
      map.putString("product_id", p.productId)
      map.putString("title", p.title)
      map.putString("description", p.description)
      map.putString("price_amount_micros", p.priceAmountMicros.toString())
      map.putString("price_currency_code", p.priceCurrencyCode)
      // Currency.getInstance throws for an unknown currency code. Inside the rx map step, that
      // throw makes onProductsFetchError reject the task.
      map.putString(
        "price_currency_symbol",
        Currency.getInstance(p.priceCurrencyCode).symbol
      )
      // A product is eligible only when it has an introductory period and its id is not among the
      // purchases. For example, "pro" with a period and no purchase of "pro" gets
      // introductory_price, while the same product already purchased does not.
      var eligible = false
      if (p.introductoryPeriodNumberOfUnits.isNotEmpty()) {
        iAppInfo.onNoActivity()
        eligible = !consumableSubscriptions.contains(p.productId)
      }
      if (eligible) {
        val introductoryPrice = Arguments.createMap()
        introductoryPrice.putString(
          "price_amount_micros",
          p.introductoryPriceAmountMicros.toString()
        )
        introductoryPrice.putString(
          "period_number_of_units",
          p.introductoryPeriodNumberOfUnits
        )
        introductoryPrice.putString(
          "period_unit",
          p.introductoryPeriodUnit
        )
        map.putMap("introductory_price", introductoryPrice)
      }
      rnProducts.add(map)
    }
    val response = Arguments.createMap()
    val rProduct = Arguments.createArray()
    for (rnProduct in rnProducts) {
      rProduct.pushMap(rnProduct)
    }
    response.putArray("products", rProduct)
    // Requested ids that no store returned. For example, a request for ["a","b"] that returns only
    // "a" answers ["b"].
    val set: Set<String> = productIds.toSet() - products.map { it.productId }.toSet()
    val invalidList = Arguments.createArray()
    for (invalid in set) {
      invalidList.pushString(invalid)
    }
    response.putArray("invalid_identifiers", invalidList)
    return response
  }

  /**
   * Queues the fetch and then tries to run every queued task at once.
   */
  private fun addFetchProductsTask(
    planConfigs: ArrayList<RNStorePlan>,
    promise: Promise
  ) {
    synchronized(pendingTasks) {
      pendingTasks.add(
        PremiumTask(
          PremiumTaskType.FetchProducts,
          promise,
          null,
          planConfigs
        )
      )
    }
    performPendingTasks()
  }

  /**
   * Runs in two steps. The purchase query comes first, and then handleFetchProductsSuccess queries
   * SKU details; a failed query takes the same path with no purchases. Both paths end by settling
   * the task's promise.
   */
  private fun performFetchProducts(task: PremiumTask) {
    val iapAgent = iapAgent ?: return
    val planConfigs = task.planConfigs!!
    val productIds: MutableList<String> =
      ArrayList(planConfigs.size)
    for (plan in planConfigs) {
      productIds.add(plan.productId)
    }
    Timber.d("performFetchProducts")

    iapAgent.queryPurchases(IapProduct.TYPE_SUBS_AND_INAPP)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { restored -> handleFetchProductsSuccess(iapAgent, productIds, this, task, restored) },
        { error -> handleFetchProductsError(iapAgent, productIds, this, task, error) }
      )
  }


  private fun addPurchaseTask(
    planConfig: RNStorePlan,
    promise: Promise
  ) {
    synchronized(pendingTasks) {
      pendingTasks.add(
        PremiumTask(
          PremiumTaskType.Purchase,
          promise,
          planConfig,
          null
        )
      )
    }
    performPendingTasks()
  }

  /**
   * Starts the store flow, and the outcome arrives later in onPurchased. If there is no agent or
   * no activity, the call returns without doing anything or settling the task.
   */
  private fun performPurchase(product: IapProduct) {
    val iapAgent = iapAgent ?: return
    val activity = getCurrentActivity() ?: return
    iapAgent.launchPurchaseFlow(product, null, activity)
  }

  /**
   * Candidates are cached products with the task's id that have not already failed for this task.
   * A Samsung entry is chosen first, then a Google entry, and entries from other stores are never
   * chosen. If Samsung failed, the Google entry is returned; if both failed, the result is null.
   */
  private fun getProductToPurchase(task: PremiumTask): IapProduct? {
    val productId = task.planConfig!!.productId
    val productCandidates: MutableList<IapProduct> = ArrayList()
    for (p in productsCache) {
      if (p.productId == productId &&
        !task.failedProducts.contains(p)
      ) {
        productCandidates.add(p)
      }
    }
    // if dup products, use galaxy.
    var toPurchase = productCandidates.find { product ->
      product.store == IapProduct.STORE_SAMSUNG
    }
    if (toPurchase == null) {
      toPurchase = productCandidates.find { product ->
        product.store == IapProduct.STORE_GOOGLE
      }
    }
    return toPurchase
  }

  /**
   * The agent is created only once per resume cycle and lives across pauses. Setting the listener
   * routes onPurchased, onVerified and the other callbacks to this module.
   */
  override fun onHostResume() {
    if (iapAgent == null) {
      iapAgent = iapAgentFactory.create().apply {
        listener = this@GLRNStoreKitModule
      }
    }
  }

  override fun onHostPause() {}

  /**
   * The field is cleared before the listener is detached, so module methods stop using the agent
   * first.
   */
  override fun onHostDestroy() {
    val iapAgent = iapAgent
    this.iapAgent = null
    iapAgent?.run {
      listener = null
    }
  }

  /**
   * Queued tasks run again once the agent reports that its client is ready.
   */
  fun onIapClientReady(isSamsungAvailalbe: Boolean, isGoogleAvailable: Boolean) {
    performPendingTasks()
  }

  class Factory(val iAppInfo: IAppInfo, val iapAgentFactory: IapAgent.Factory) {
    fun create(reactContext: ReactApplicationContext): GLRNStoreKitModule =
      GLRNStoreKitModule(reactContext, iAppInfo, iapAgentFactory)
  }

  // called when purchase process is done
  // two cases to address:
  // purchase failed, so finish promise task
  // purchase success, start to verify
  override fun onPurchased(
    success: Boolean,
    msg: String,
    errorCode: Int,
    purchase: IapPurchase?,
    product: IapProduct?
  ) {
    val taskType = PremiumTaskType.Purchase
    Timber.d("onPurchased: ${success} $msg $errorCode \n${purchase?.describe() ?: "null"} \n${product?.describe()}")
    if (!success || purchase == null) {
      // purchase task failed
      synchronized(pendingTasks) {
        // The matching task is the first queued Purchase task whose plan id equals the reported
        // product's id.
        val task = pendingTasks.find { t ->
          t.type == taskType &&
            product?.productId == t.planConfig?.productId
        }
        // if samsung and google failed
        // or purchase failed
        // finish promise
        if (task != null) {
          // Recording the failed product makes getProductToPurchase move on to the other store's
          // entry. For example, a failed Samsung attempt offers a retry through Google, and once
          // Google also fails the promise is rejected with errorCode.
          product?.let { task.failedProducts.add(it) }
          val toPurchase = getProductToPurchase(task)
          if (toPurchase != null) {
            // The retry only happens if the user confirms the dialog. Until a later onPurchased
            // settles it, the task stays in pendingTasks.
            retryPurchase(task, toPurchase)
          } else {
            finishPurchaseTaskOnFailed(task, errorCode, msg)
          }
        }
      }
      return
    }
    // Kept so that updatePlansFromResponse can attach alc_glow_id and verify this purchase.
    this.purchase = purchase
    // finish purchase task and
    // start verify process
    synchronized(pendingTasks) {
      val task = pendingTasks.find { t ->
        t.type == taskType &&
          product?.productId == t.planConfig?.productId
      }
      if (task != null) {
        // JVM monitors are reentrant, so taking the same lock again inside the outer block does
        // not block.
        synchronized(pendingTasks) {
          // The promise resolves when the purchase completes, before verification. The
          // verification outcome reaches the user only through a toast.
          task.promise.resolve(createRNRespPurchase(purchase))
          task.finished = true
          pendingTasks.removeAll { t -> t.finished }
        }
      }
    }
    val activity = getCurrentActivity()
    if (activity == null || !isUISafe(activity)) {
      return
    }
    // Stays up until notifyVerifyResult or onPlanUpdated dismisses it.
    progressDialog = ProgressDialog.show(
      activity,
      "", activity.getString(R.string.freeway_verify_purchase)
    )
  }

  override fun onAcknowledged(
    success: Boolean,
    msg: String?,
    purchases: List<IapPurchase>?,
    acknowledgedPurchases: List<IapPurchase>
  ) {
    Timber.d("onAcknowledged: $success $msg")
  }

  override fun onConsumed(
    success: Boolean,
    msg: String,
    purchases: List<IapPurchase>,
    consumedPurchases: List<IapPurchase>
  ) {
    Timber.d("onConsumed: $success $msg")
  }

  /**
   * Only the success flag is used. It dismisses the progress dialog and shows the success or
   * failure toast.
   */
  override fun onVerified(
    success: Boolean,
    msg: String,
    purchases: List<IapPurchase>?,
    verified: List<IapPurchase>?
  ) {
    notifyVerifyResult(success)
  }

  /**
   * Dismisses the progress dialog without a toast. isUISafe also covers a null activity here.
   */
  override fun onPlanUpdated(success: Boolean, msg: String?) {
    val activity = getCurrentActivity()
    if (!isUISafe(activity)) {
      return
    }
    if (progressDialog != null && progressDialog!!.isShowing) {
      progressDialog!!.dismiss()
    }
  }

  // promise related
  private fun finishPurchaseTaskOnFailed(task: PremiumTask, errorCode: Int, msg: String) {
    // The error code is sent as a string, and the same code appears in the toast. For example,
    // errorCode 7 gives the code "7" and the toast "Purchase Failed: code: 7".
    synchronized(pendingTasks) {
      task.promise.reject(errorCode.toString(), msg)
      task.finished = true
      pendingTasks.removeAll { t -> t.finished }
    }
    showToast(String.format("Purchase Failed: code: %d", errorCode))
  }

  /**
   * Nothing runs while the list is empty or there is no agent. Tasks stay queued until
   * onIapClientReady or a later request calls this again.
   */
  private fun performPendingTasks() {
    if (pendingTasks.isEmpty()) return
    if (iapAgent == null) return
    synchronized(pendingTasks) {
      // A copy is walked, as a task failed below is removed from the list at once.
      for (task in pendingTasks.toList()) {
        when (task.type) {
          PremiumTaskType.FetchProducts -> performFetchProducts(task)
          PremiumTaskType.Purchase -> {
            // With no usable cached product, for example when buyProduct comes before any
            // requestProducts, the task is rejected at once with code 1.
            val product = getProductToPurchase(task)
            if (product == null) {
              finishPurchaseTaskOnFailed(
                task,
                1,
                "unknown error. should not happen"
              )
              continue
            }
            performPurchase(product)
          }
        }
      }
      // Drops the tasks that were rejected during the loop. Fetch tasks are settled later, in
      // onProductsFetched or onProductsFetchError.
      pendingTasks.removeAll { t -> t.finished }
    }
  }

  /**
   * The dialog only has a positive button. Tapping it launches the purchase again, and the result
   * comes back through onPurchased.
   */
  private fun retryPurchase(task: PremiumTask, product: IapProduct) {
    val activity = getCurrentActivity()
    if (activity == null || !isUISafe(activity)) {
      return
    }

    AlertDialog.Builder(activity)
      .setMessage(R.string.retry_purchase)
      .setPositiveButton(R.string.retry_purchase_action) { _, _ ->
        performPurchase(product)
      }
      .show()
  }

  /**
   * Shows nothing when there is no activity or the activity is finishing.
   */
  private fun showToast(msg: String) {
    val activity = currentActivity
    if (activity == null || !isUISafe(activity)) {
      return
    }
    Toast.makeText(currentActivity, msg, Toast.LENGTH_SHORT).show()
  }

  /**
   * Static helpers that serve as rx callbacks. They receive the module and task as arguments
   * instead of reading them from this.
   */
  companion object {
    /**
     * The purchases step of [getStoreInfo]: the store of the most recent purchase, null when there
     * is none.
     */
    @JvmStatic
    fun processPurchases(purchases: List<IapPurchase>): String? {
      Timber.d("getStoreInfo purchases: ${purchases.joinToString("\n") { it.describe() }}")
      // the store of the most recent purchase
      return purchases.maxByOrNull { it.purchaseTime }?.store
    }

    /**
     * The store-info step of [getStoreInfo]: "Galaxy Store" when the most recent purchase is from
     * Samsung, otherwise "Play Store".
     */
    @JvmStatic
    fun onStoreInfoLoaded(promise: Promise, store: String?) {
      Timber.d("getStoreInfo store $store")
      val map = Arguments.createMap()
      // A null store, meaning no purchases at all, also gives "Play Store".
      if (store == IapProduct.STORE_SAMSUNG) {
        map.putString("storeName", "Galaxy Store")
      } else {
        map.putString("storeName", "Play Store")
      }
      promise.resolve(map)
    }

    /** A failed purchase query answers "Play Store". */
    @JvmStatic
    fun onStoreInfoError(promise: Promise, error: Throwable) {
      val map = Arguments.createMap()
      map.putString("storeName", "Play Store")
      promise.resolve(map)
    }

    /**
     * Runs after the purchase query of [performFetchProducts] succeeded: the products are fetched
     * and the task's promise is settled with them.
     */
    @JvmStatic
    fun handleFetchProductsSuccess(
      iapAgent: IapAgent,
      productIds: List<String>,
      module: GLRNStoreKitModule,
      task: PremiumTask,
      successRestores: List<IapPurchase>
    ) {
      // The ids are joined with commas, so ["a","b"] is queried as "a,b".
      iapAgent.querySkuDetails(
        productIds.joinToString(separator = ","),
        IapProduct.TYPE_SUBS_AND_INAPP
      )
        .observeOn(AndroidSchedulers.mainThread())
        .map { products -> buildFetchProductsResponse(module, productIds, successRestores, products) }
        .subscribe(
          { response -> onProductsFetched(module, task, response) },
          { error -> onProductsFetchError(module, task, error) }
        )
    }

    /**
     * A failed purchase query goes on like a successful one with no purchases known, so every
     * product with an introductory period shows it as eligible.
     */
    @JvmStatic
    fun handleFetchProductsError(
      iapAgent: IapAgent,
      productIds: List<String>,
      module: GLRNStoreKitModule,
      task: PremiumTask,
      error: Throwable
    ) {
      handleFetchProductsSuccess(iapAgent, productIds, module, task, emptyList())
    }

    @JvmStatic
    fun onProductsFetched(module: GLRNStoreKitModule, task: PremiumTask, response: WritableMap) {
      // The promise is settled and the task removed under the list's lock, so performPendingTasks
      // cannot run the same task at the same moment.
      synchronized(module.pendingTasks) {
        task.promise.resolve(response)
        task.finished = true
        // Removes finished tasks from the same list instance, so tasks queued meanwhile are kept.
        module.pendingTasks.removeAll { t -> t.finished }
      }
    }

    @JvmStatic
    fun onProductsFetchError(module: GLRNStoreKitModule, task: PremiumTask, error: Throwable) {
      Timber.d("performFetchProducts: $error")
      synchronized(module.pendingTasks) {
        task.promise.reject(error)
        task.finished = true
        module.pendingTasks.removeAll { t -> t.finished }
      }
    }

    /**
     * The retry dialog's positive button: the purchase of [product] is performed again.
     */
    @JvmStatic
    fun onRetryPurchaseClicked(
      module: GLRNStoreKitModule,
      product: IapProduct,
      dialog: DialogInterface?,
      which: Int
    ) {
      module.performPurchase(product)
    }

    /**
     * Resolves the promise of [requestSubscriptionHistory] with whether a free trial was used and
     * the product ids that used an introductory price or a free trial.
     */
    @JvmStatic
    fun onSubscriptionHistoryLoaded(
      module: GLRNStoreKitModule,
      promise: Promise,
      map: Map<IapPurchase, IapProduct>
    ) {
      Timber.d("requestSubscriptionHistory ${map.size}")
      val result = Arguments.createMap()
      module.iAppInfo.onNoActivity()
      result.putBoolean("usedFreeTrial", hasUsedFreeTrial(map))
      val usedIntroductoryIds = Arguments.createArray()
      // Purchases map to products, so a product bought twice could repeat here. distinct lists
      // each product id once.
      map.values.filter { it.introductoryPeriodUnit.isNotEmpty() }
        .map { it.productId }
        .distinct()
        .forEach { usedIntroductoryIds.pushString(it) }
      val usedFreeTrialIds = Arguments.createArray()
      map.values.filter { it.freeTrialPeriod.isNotEmpty() }
        .map { it.productId }
        .distinct()
        .forEach { usedFreeTrialIds.pushString(it) }
      result.putArray("usedIntroductoryIds", usedIntroductoryIds)
      result.putArray("usedFreeTrialIds", usedFreeTrialIds)
      promise.resolve(result)
    }

    /**
     * The products step of a fetch: merges the fetched products into [module]'s cache and builds
     * the response for React Native from this fetch's products.
     */
    @JvmStatic
    fun buildFetchProductsResponse(
      module: GLRNStoreKitModule,
      productIds: List<String>,
      successRestores: List<IapPurchase>,
      products: List<IapProduct>
    ): WritableMap {
      // Products from this fetch replace cached products with the same store:productId key, and
      // cached products from other fetches are kept after them. For example, a cache of [google:a,
      // samsung:b] plus a fetch of [google:a, google:c] becomes [google:a, google:c, samsung:b].
      val accumulatedProductsWithId = products.toMutableList()
      val existingIds = accumulatedProductsWithId.map { product -> "${product.store}:${product.productId}" }
      val cachedProducts = module.productsCache.filter { product -> !existingIds.contains(("${product.store}:${product.productId}")) }
      accumulatedProductsWithId.addAll(cachedProducts)
      module.productsCache = accumulatedProductsWithId
      Timber.d("performFetchProducts: ${products.joinToString("\n") { it.describe() } }")
      // The response is built only from this fetch's products, not from the merged cache.
      return module.createRNRespProducts(
        productIds,
        products,
        successRestores
      )
    }
  }
}
